/*
 * Pages through a fixed list of prebuilt views. Each page adds its view to the pager and returns
 * the view itself as the page key.
 */
package com.sellerex.onecardpassable.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 商品详情下半页（图文详情、参数、评价）的ViewPager适配器，一页一个View
 */
public class GoodsDetailMorePagerAdapter extends PagerAdapter {
    private final List<View> mViews;

    public GoodsDetailMorePagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A View can have only one parent, so adding one that is still attached elsewhere would
        // throw.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
