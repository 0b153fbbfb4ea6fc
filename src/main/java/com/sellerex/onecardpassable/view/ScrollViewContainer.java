/*
 * Stacks its children as full-height pages and moves between the first two by scrolling itself.
 * Once a vertical drag passes the touch slop and canDrag() allows it, dispatchTouchEvent sends the
 * children a cancel and the container follows the finger. On release it flips mPage if dragged far
 * enough and animates there with the Scroller, which computeScroll() advances frame by frame.
 * MyScrollView feeds setScrollViewSlip(), so the second page can only be pulled back while its
 * content is at the top.
 */
package com.sellerex.onecardpassable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的容器（商品详情）：第一个子View滚到底后继续上拉，切到第二个子View；
 * 在第二页且setScrollViewSlip(true)（内容在顶部）时下拉，回到第一页。拉过高度的1/6才翻页。
 */
public class ScrollViewContainer extends ViewGroup {
    private final Scroller mScroller;
    private final int mTouchSlop;
    private int mPage;
    private boolean mSlip = true;
    private boolean mDragging;
    private float mDownY;

    public ScrollViewContainer(Context context) {
        this(context, null);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 第二页的内容是否在顶部，即是否允许下拉回到第一页
     */
    public void setScrollViewSlip(boolean slip) {
        mSlip = slip;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        // Each child is forced to exactly the container's size, so every page fills it.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(0, i * h, r - l, (i + 1) * h);
        // Keeps the current page aligned after a relayout, but not while a drag or an animation
        // controls the scroll position.
        if (!mDragging && mScroller.isFinished()) scrollTo(0, mPage * h);
    }

    private boolean canDrag(float dy) {
        if (getChildCount() < 2) return false;
        // Leaving page 0 needs the finger moving up and the first child unable to scroll further
        // down; leaving page 1 needs the finger moving down and the inner content at its top.
        if (mPage == 0) return dy < 0 && !getChildAt(0).canScrollVertically(1);
        return dy > 0 && mSlip;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mDragging = false;
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop && canDrag(y - mDownY)) {
                    mDragging = true;
                    // Restarting from the current point avoids a jump by the slop distance when
                    // the drag takes over.
                    mDownY = y;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Children get a cancel so the inner view stops its own gesture; later move
                    // events are consumed here and never reach them.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    int h = getHeight();
                    // The offset follows the finger from the page start, clamped to [0, h]; e.g. h
                    // = 1200 on page 0 with the finger 300 px higher gives 300.
                    int target = (int) (mPage * h - (y - mDownY));
                    scrollTo(0, Math.max(0, Math.min(h, target)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Flips when released more than a sixth of the height away from the page: at h
                    // = 1200 the threshold is 200, so 300 switches to page 1 and the Scroller
                    // animates from 300 to 1200.
                    if (Math.abs(getScrollY() - mPage * getHeight()) > getHeight() / 6) mPage = 1 - mPage;
                    mScroller.startScroll(0, getScrollY(), 0, mPage * getHeight() - getScrollY());
                    invalidate();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }
}
