/*
 * A ViewPager whose touch and intercept handlers catch an IllegalArgumentException thrown by the
 * standard handling. They print it and return false, so the event counts as not handled instead of
 * propagating.
 */
package com.sellerex.onecardpassable.chat;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 忽略触摸事件中 IllegalArgumentException 的 ViewPager
 */
public class TryViewPager extends ViewPager{
    public TryViewPager(Context context) {
        super(context);
    }

    public TryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Reached only after the catch. The event is then reported as not consumed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
