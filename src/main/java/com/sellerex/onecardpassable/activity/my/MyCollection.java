/*
 * Shows the user's saved items as three swipeable tabs. TITLES sets both the number of pages and
 * the tab labels. MyCollectionFragmentFactory builds one fragment per index, and the tab layout is
 * bound to the pager after the adapter is set.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.FragmentsViewPagerAdapter;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.fragment.my.MyCollectionFragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：商品，商家，文章
 */
public class MyCollection extends BaseActivity {
    /**
     * The order here must match the index order the factory uses: index 0 gets the first title,
     * and so on.
     */
    private static final String[] TITLES = {"商品", "商家", "文章"};
    SlidingTabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("我的收藏");
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_my_collection);
        viewPager = (ViewPager) findViewById(R.id.viewpager_my_collection);
        List<BaseFragment> fragments = new ArrayList<>();
        // Loops over TITLES.length, so adding a title also adds a page, as long as the factory
        // supports that index.
        for (int i = 0; i < TITLES.length; i++) {
            fragments.add(MyCollectionFragmentFactory.createFragment(i));
        }
        viewPager.setAdapter(new FragmentsViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Binds tabs to the pager after the adapter is set, so the tab count matches the pages.
        tabLayout.setViewPager(viewPager, TITLES);
    }
}
