// Stand-in for parallaxviewpager's ScrollViewFragment: a pager page whose NotifyingScrollView's
// scroll is reported to the hosting ParallaxViewPagerBaseActivity with the page's position.
package com.desmond.parallaxviewpager;

import android.support.v4.app.Fragment;
import android.widget.ScrollView;

public abstract class ScrollViewFragment extends Fragment {
    protected int mPosition;
    protected NotifyingScrollView mScrollView;

    protected void setScrollViewOnScrollListener() {
        mScrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                if (getActivity() instanceof ParallaxViewPagerBaseActivity)
                    ((ParallaxViewPagerBaseActivity) getActivity()).onPageScroll(t, mPosition);
            }
        });
    }
}
