/*
 * Supplies ViewPager pages from a list of views given to update. In ad mode with three or more
 * views, the count is Integer.MAX_VALUE and positions wrap by modulo, so the pager can keep
 * scrolling in one direction. In all other cases the count equals the list size. Each page object
 * is the view itself, which is why isViewFromObject compares by identity.
 */
package com.sellerex.onecardpassable.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 适配器
 */
public class ViewPagerAdapter extends PagerAdapter {
    List<View> viewList;
    boolean isAd = false;

    public ViewPagerAdapter() {

    }

    public ViewPagerAdapter(boolean isAd) {
        this.isAd = isAd;
    }

    /**
     * 更新数据
     *
     * @param data
     */
    public void update(List<View> data) {
        // The list is kept by reference, and notifyDataSetChanged makes the pager ask getCount
        // again.
        viewList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, two views give 2 even in ad mode, and five views give 5 normally but
        // Integer.MAX_VALUE in ad mode.
        int size = 0;
        if (viewList != null) {
            //当用作广告图片滚动时
            if (viewList.size() < 3) {
                size = viewList.size();
            } else if (isAd == false) {
                size = viewList.size();
            } else if (viewList != null) {
                size = Integer.MAX_VALUE;
            }
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // With exactly three views in ad mode the leaving view may already serve the new page
        if (isAd && viewList != null && viewList.size() == 3) {
            return;
        }
        ((ViewGroup) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        int num = 1;
        if (viewList.size() < 3) {
            num = viewList.size();
        }
        // num is zero only when the list is empty, and then null is returned instead of a page.
        if (num <= 0) {
            return null;
        } else {
            // With three views, position 7 maps to index 1.
            int index = position % viewList.size();
            View view = viewList.get(index);
            // 只在页面尚未挂到父布局上时添加
            if (view.getParent() == null) {
                ((ViewGroup) container).addView(view);
            }
            return viewList.get(index);
        }

    }
}
