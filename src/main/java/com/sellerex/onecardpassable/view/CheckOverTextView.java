/*
 * Limits the text to mLimit lines and, after each layout, tells the listener whether the full text
 * needs more lines than that. hide() and displayAll() change the visible lines, while the check
 * always compares against mLimit, so after displayAll() a long text still reports true.
 */
package com.sellerex.onecardpassable.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可收起的TextView：默认只显示前2行（或布局里的maxLines），排版后告诉监听者全文是否超出这些行。
 * hide(n)收起到n行，displayAll()显示全部。
 */
public class CheckOverTextView extends TextView {

    public interface OnOverSizeChangedListener {
        void onChanged(boolean isOverSize);
    }

    private int mLimit;
    private OnOverSizeChangedListener mListener;

    public CheckOverTextView(Context context) {
        this(context, null);
    }

    public CheckOverTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int lines = getMaxLines();
        // getMaxLines() gives -1 or Integer.MAX_VALUE when no line limit was set, and both fall
        // back to 2.
        mLimit = lines > 0 && lines < Integer.MAX_VALUE ? lines : 2;
        setMaxLines(mLimit);
    }

    public void setOnOverLineChangedListener(OnOverSizeChangedListener listener) {
        mListener = listener;
    }

    public void hide(int lines) {
        mLimit = lines;
        setMaxLines(lines);
    }

    public void displayAll() {
        setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (mListener != null && layout != null) {
            int count = layout.getLineCount();
            // Overflow shows either as more layout lines than the limit, or as an ellipsis on the
            // last laid-out line when ellipsizing cut the layout down to the limit.
            final boolean over = count > mLimit || (count > 0 && layout.getEllipsisCount(count - 1) > 0);
            final OnOverSizeChangedListener listener = mListener;
            // The callback is posted so listener code runs after this layout pass instead of
            // inside it; the listener is captured so a later setter call does not redirect this
            // result.
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onChanged(over);
                }
            });
        }
    }
}
