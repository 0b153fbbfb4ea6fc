/*
 * Lists withdrawal history in three tabbed pages, for either reward money or wages, depending on
 * the "TypeClass" extra. After the base initView runs, the extra picks a title and a fragment
 * factory. The factory builds one fragment per page index, and the list goes into the viewPager
 * inherited from BaseLastMonthActivity.
 */
package com.sellerex.onecardpassable.activity.my.rewardmoney;

import android.os.Bundle;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.activity.my.FenxGetCashActivity;
import com.sellerex.onecardpassable.adapter.FragmentsViewPagerAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.BaseFragmentFactory;
import com.sellerex.onecardpassable.base.BaseLastMonthActivity;
import com.sellerex.onecardpassable.fragment.my.MyGetMoneyFragmentFactory;
import com.sellerex.onecardpassable.fragment.my.MyRewardGetMoneyFragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细：TypeClass 1为奖励金，2为工资
 */
public class GetCashDetailActivity extends BaseLastMonthActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash_detail);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        BaseFragmentFactory factory;
        // Only the reward value picks the reward factory. A missing extra defaults to the wage
        // type, and any other value also falls into the wage branch.
        if (getIntent().getIntExtra("TypeClass", FenxGetCashActivity.Type_WAGEMONEY) == FenxGetCashActivity.Type_REWARDMONEY) {
            setTitleName("奖励金提现明细");
            factory = new MyRewardGetMoneyFragmentFactory(mContext);
        } else {
            setTitleName("工资提现明细");
            factory = new MyGetMoneyFragmentFactory(mContext);
        }
        List<BaseFragment> fragments = new ArrayList<>();
        // The page count is fixed at three. Each fragment gets its index, 0 to 2, as the "id"
        // argument, which is the same key the wage screen's tabs use.
        for (int i = 0; i < 3; i++) {
            BaseFragment fragment = factory.createFragment(i);
            Bundle bundle = new Bundle();
            bundle.putInt("id", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new FragmentsViewPagerAdapter(getSupportFragmentManager(), fragments));
    }
}
