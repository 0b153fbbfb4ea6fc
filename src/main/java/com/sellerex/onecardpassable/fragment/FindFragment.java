/*
 * Builds the find screen: hides the back button, sets the title, and creates one child fragment
 * per tab title through FindFragmentFactory. It then shows them in a ViewPager tied to a sliding
 * tab strip.
 */
package com.sellerex.onecardpassable.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.FragmentsViewPagerAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.fragment.find.FindFragmentFactory;

import java.util.ArrayList;

/**
 * 发现：附近（商家/商品）和资讯两页
 */
public class FindFragment extends BaseFragment {
    private String[] titles = {"附近", "资讯"};

    @Override
    public View setConttentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void init() {
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.img_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText("发现");
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager_find);
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.tablayout_find);
        FindFragmentFactory factory = new FindFragmentFactory(mContext);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // Tab i gets factory.createFragment(i), so titles and factory indices must stay in step.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(factory.createFragment(i));
        }
        // Uses the child fragment manager because the pages are nested in this fragment and share
        // its lifecycle.
        viewPager.setAdapter(new FragmentsViewPagerAdapter(getChildFragmentManager(), fragments));
        // Comes after setAdapter, since the tab strip needs the pager's adapter already set and
        // one title per page.
        tabLayout.setViewPager(viewPager, titles);
    }
}
