/*
 * Recharge screen that only inflates its layout, with no views wired and no data loaded.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;

public class RechargeOneCardActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_one_card);
    }
}
