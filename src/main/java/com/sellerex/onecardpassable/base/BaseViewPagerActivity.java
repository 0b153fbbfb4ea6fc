/*
 * Base activity whose initView binds the ViewPager with id viewpager_part and forwards each page
 * change to viewPagerSelect. Subclasses override viewPagerSelect, which does nothing here.
 */
package com.sellerex.onecardpassable.base;

import android.support.v4.view.ViewPager;

import com.sellerex.onecardpassable.R;

/**
 * 带ViewPager的页面基类：布局中的viewpager_part翻页时回调viewPagerSelect
 */
public class BaseViewPagerActivity extends BaseActivity {

    public ViewPager viewPager;

    @Override
    public void initView() {
        super.initView();
        // The content view must already be set and must contain this id; otherwise the listener
        // call fails on null.
        viewPager = (ViewPager) findViewById(R.id.viewpager_part);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPagerSelect(position);
            }
        });
    }

    public void viewPagerSelect(int position) {
    }
}
