// Stand-in for parallaxviewpager's ParallaxViewPagerBaseActivity: after the subclass's onCreate it
// runs initValues() and setupAdapter(); a page's scroll, when that page is the ViewPager's current
// one, goes to scrollHeader so the subclass moves its header.
package com.desmond.parallaxviewpager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public abstract class ParallaxViewPagerBaseActivity extends AppCompatActivity {
    protected ViewPager mViewPager;

    protected abstract void initValues();

    protected abstract void setupAdapter();

    protected abstract void scrollHeader(int scrollY);

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initValues();
        setupAdapter();
    }

    void onPageScroll(int scrollY, int position) {
        if (mViewPager == null || mViewPager.getCurrentItem() == position) scrollHeader(scrollY);
    }
}
