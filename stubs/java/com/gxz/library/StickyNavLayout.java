// Stand-in for gxz's StickyNavLayout: a vertical layout of three children — top view, nav bar, pager.
// Dragging up first scrolls the top view away until the nav bar sticks at the top; the pager fills the
// rest. Dragging down brings the top back once the pager's page is scrolled to its top.
package com.gxz.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class StickyNavLayout extends LinearLayout {
    private final int touchSlop;
    private onStickStateChangeListener listener;
    private boolean stickNav;
    private float lastY, downY;

    public interface onStickStateChangeListener {
        void isStick(boolean isStick);

        void scrollPercent(float percent);
    }

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** true: open with the top view scrolled away and the nav bar stuck at the top. */
    public void setIsStickNav(boolean stick) {
        stickNav = stick;
        requestLayout();
    }

    public void setOnStickStateChangeListener(onStickStateChangeListener l) {
        listener = l;
    }

    private int topHeight() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 3) return;
        View nav = getChildAt(1), pager = getChildAt(2);
        int h = MeasureSpec.getSize(heightMeasureSpec) - nav.getMeasuredHeight();
        pager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.layout(0, y, c.getMeasuredWidth(), y + c.getMeasuredHeight());
            y += c.getMeasuredHeight();
        }
        if (changed && stickNav) scrollTo(0, topHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - downY;
                if (Math.abs(dy) > touchSlop && ((dy < 0 && getScrollY() < topHeight())
                        || (dy > 0 && getScrollY() > 0 && !pageCanScrollUp()))) {
                    lastY = e.getY();
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - e.getY()));
            lastY = e.getY();
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        y = Math.max(0, Math.min(y, topHeight()));
        if (y == getScrollY()) return;
        super.scrollTo(x, y);
        if (listener != null && topHeight() > 0) {
            listener.scrollPercent(y / (float) topHeight());
            listener.isStick(y == topHeight());
        }
    }

    private boolean pageCanScrollUp() {
        if (getChildCount() < 3) return false;
        View pager = getChildAt(2);
        if (pager instanceof ViewPager) {
            ViewPager vp = (ViewPager) pager;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View page = vp.getChildAt(i);
                if (page.getLeft() == vp.getScrollX()) return canScrollUp(page);
            }
        }
        return canScrollUp(pager);
    }

    private static boolean canScrollUp(View v) {
        if (v.canScrollVertically(-1)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (canScrollUp(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
