/*
 * A text view used as an on/off switch: show() renders mChecked as text and background colour,
 * setChecked() changes the state without notifying, and a click flips the state and then notifies
 * the listener.
 */
package com.sellerex.onecardpassable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 设置页的开关：点一下在“开”（绿色）和“关”（灰色）之间切换，并通知OnChangedListener
 */
public class SwitchSetting extends TextView implements View.OnClickListener {

    public interface OnChangedListener {
        void OnChanged(SwitchSetting wiperSwitch, boolean checkState);
    }

    private boolean mChecked;
    private OnChangedListener mListener;

    public SwitchSetting(Context context) {
        this(context, null);
    }

    public SwitchSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // 12dp horizontal and 4dp vertical padding, e.g. 24 px and 8 px at density 2.
        setPadding(pad, pad / 3, pad, pad / 3);
        // The view is its own click listener, so setting another click listener replaces the
        // toggle.
        setOnClickListener(this);
        show();
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        show();
    }

    public void setOnChangedListener(OnChangedListener listener) {
        mListener = listener;
    }

    private void show() {
        setText(mChecked ? "开" : "关");
        setBackgroundColor(mChecked ? 0xFF2BB24C : 0xFFBBBBBB);
    }

    @Override
    public void onClick(View v) {
        setChecked(!mChecked);
        // The listener is called after the new state is shown, and it receives that new state.
        if (mListener != null) mListener.OnChanged(this, mChecked);
    }
}
