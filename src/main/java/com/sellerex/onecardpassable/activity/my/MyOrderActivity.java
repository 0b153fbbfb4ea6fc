/*
 * Holds a MyOrderFragment in R.id.layout_my_order under the title 我的订单.
 */
package com.sellerex.onecardpassable.activity.my;

import android.os.Bundle;

import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.base.BaseActivity;
import com.sellerex.onecardpassable.fragment.MyOrderFragment;

/**
 * 我的订单：承载订单列表页
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initView();
        setTitleName("我的订单");
        // The saved-state check keeps the fragment manager's restored fragment from being joined
        // by a second copy after recreation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.layout_my_order, new MyOrderFragment()).commit();
        }
    }
}
