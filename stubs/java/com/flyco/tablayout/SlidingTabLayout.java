// Stand-in for FlycoTabLayout's SlidingTabLayout: a row of title tabs bound to a ViewPager, the
// selected tab marked (green, bold, underline); selection follows the pager and a tab tap moves it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED = 0xFF21B24C, NORMAL = Color.DKGRAY;
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private OnTabSelectListener listener;
    private int current;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paint.setColor(SELECTED);
    }

    /** titles null: the adapter's page titles. */
    public void setViewPager(ViewPager vp, String[] titles) {
        pager = vp;
        tabs.removeAllViews();
        // In this stub a null titles array falls back to the adapter's page titles, and nothing
        // checks the array against the page count. FlycoTabLayout's setViewPager throws
        // IllegalStateException instead when the pager or its adapter is null, when titles is null
        // or empty, or when the titles' length differs from the adapter's count.
        int n = vp.getAdapter() == null ? 0 : vp.getAdapter().getCount();
        if (titles != null) n = titles.length;
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < n; i++) {
            TextView tv = new TextView(getContext());
            CharSequence t = titles != null ? titles[i] : vp.getAdapter().getPageTitle(i);
            tv.setText(t == null ? "" : t);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, 0, pad, 0);
            final int pos = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager.getCurrentItem() == pos) {
                        if (listener != null) listener.onTabReselect(pos);
                    } else {
                        pager.setCurrentItem(pos);
                        if (listener != null) listener.onTabSelect(pos);
                    }
                }
            });
            tabs.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(vp.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        if (pager != null) pager.setCurrentItem(position);
        select(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener l) {
        listener = l;
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tv = (TextView) tabs.getChildAt(i);
            tv.setTextColor(i == position ? SELECTED : NORMAL);
            tv.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tv.setSelected(i == position);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab == null) return;
        float h = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), paint);
    }
}
