/*
 * Ranking screen that only sets its title and hosts ExchangeRankingFragment in the
 * fl_exchange_ranking container.
 */
package com.sellerex.onecardpassable.activity.exchange;

import android.os.Bundle;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.fragment.my.ExchangeRankingFragment;

/**
 * 兑换排行榜
 */
public class ExchangeRankingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_ranking);
        initView();
        // Adding the fragment only on a fresh start keeps a recreated activity, such as after
        // rotation, from stacking a second fragment on the one the fragment manager restores.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_exchange_ranking, new ExchangeRankingFragment()).commit();
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitleName("排行榜");
    }
}
