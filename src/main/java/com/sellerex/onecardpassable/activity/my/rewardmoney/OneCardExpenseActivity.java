/*
 * Shows three tabbed pages of either one-card spending records or exchange records, chosen by the
 * "TypeClass" extra. initView picks a title and a factory. Each page fragment gets its index and
 * the "cardId" extra as arguments, and the list goes into the viewPager inherited from
 * BaseLastMonthActivity.
 */
package com.sellerex.onecardpassable.activity.my.rewardmoney;

import android.os.Bundle;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.adapter.FragmentsViewPagerAdapter;
import com.sellerex.onecardpassable.base.BaseFragment;
import com.sellerex.onecardpassable.base.BaseFragmentFactory;
import com.sellerex.onecardpassable.base.BaseLastMonthActivity;
import com.sellerex.onecardpassable.fragment.my.ExchangeRecordFragmentFactory;
import com.sellerex.onecardpassable.fragment.my.OneCardExspenceFragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * TypeClass 1：一卡通消费明细(cardId)；2：兑换记录
 */
public class OneCardExpenseActivity extends BaseLastMonthActivity {
    /**
     * These are the values read from the "TypeClass" extra. Only Type_ExchangeRecord switches to
     * exchange records.
     */
    public static final int Type_OneCardExpense = 1;
    public static final int Type_ExchangeRecord = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_card_expense);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        BaseFragmentFactory factory;
        // A missing extra defaults to 1, and any value other than 2 also lands in the spending
        // branch.
        if (getIntent().getIntExtra("TypeClass", Type_OneCardExpense) == Type_ExchangeRecord) {
            setTitleName("兑换记录");
            factory = new ExchangeRecordFragmentFactory(mContext);
        } else {
            setTitleName("消费明细");
            // Only the spending factory gets the card id in its constructor; a missing "cardId"
            // extra becomes 0.
            factory = new OneCardExspenceFragmentFactory(mContext, getIntent().getIntExtra("cardId", 0));
        }
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            BaseFragment fragment = factory.createFragment(i);
            Bundle bundle = new Bundle();
            bundle.putInt("id", i);
            // Every fragment gets "cardId" in both branches, including exchange records, and it is
            // 0 when the extra is absent.
            bundle.putInt("cardId", getIntent().getIntExtra("cardId", 0));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new FragmentsViewPagerAdapter(getSupportFragmentManager(), fragments));
    }
}
