/*
 * Holds a MyWageMoneyFragment in R.id.layout_push_money_source under the title 提成来源.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.fragment.my.MyWageMoneyFragment;

/**
 * 提成来源
 */
public class FenxPushMoneySourceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenx_push_money_source);
        initView();
        setTitleName("提成来源");
        // After recreation the fragment manager restores the fragment it already holds; adding
        // only when there is no saved state avoids a duplicate copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_push_money_source, new MyWageMoneyFragment()).commit();
        }
    }
}
