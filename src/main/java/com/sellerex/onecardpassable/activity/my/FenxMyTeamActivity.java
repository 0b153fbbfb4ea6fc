/*
 * Shows the team screen as three pages in a view pager inherited from BaseLastMonthActivity. Each
 * page is a MyFexTeamFragment that gets its position through the "id" argument.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.FragmentsViewPagerAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.BaseLastMonthActivity;
import com.sellerex.onecardpassable.fragment.my.MyFexTeamFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队：全部，近三月，上月
 */
public class FenxMyTeamActivity extends BaseLastMonthActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenx_my_team);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("我的团队");
        List<BaseFragment> fragments = new ArrayList<>();
        // Creates one fragment per page and passes ids 0, 1 and 2 in page order; the fragment
        // reads "id" to decide which team data it shows.
        for (int i = 0; i < 3; i++) {
            BaseFragment fragment = new MyFexTeamFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // viewPager is not set up here; it comes from the base activity, so the layout must hold
        // the view that base class looks up.
        viewPager.setAdapter(new FragmentsViewPagerAdapter(getSupportFragmentManager(), fragments));
    }
}
