/*
 * Shows a clear icon at the right end while the field is focused and not empty, re-checked on
 * every text and focus change, and clears the text when a touch is released over that icon. Left,
 * top and bottom compound drawables are kept as they are.
 */
package com.sellerex.onecardpassable.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点它清空内容
 */
public class XEditText extends EditText {
    private Drawable mClear;

    public XEditText(Context context) {
        super(context);
        init();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mClear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size, e.g. 48 px for 40 px text;
        // setCompoundDrawables draws with these bounds, so they must be set.
        int size = (int) (getTextSize() * 1.2f);
        mClear.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear();
            }

            public void afterTextChanged(Editable s) {
            }
        });
        showClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear();
    }

    private void showClear() {
        // Returns early when called before init() has created the icon.
        if (mClear == null) return;
        Drawable[] d = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(d[0], d[1], show ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's width to the left of the right padding: width 600, padding 20
        // and icon 48 means x above 532. The comparison with mClear makes sure the icon is
        // currently shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClear
                && event.getX() > getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            setText("");
            // The release is consumed so it is not also handled as a normal tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
