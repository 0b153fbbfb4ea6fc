/*
 * Runs only BaseActivity's onCreate and sets no layout or behaviour of its own.
 */
package com.sellerex.onecardpassable.activity.onecard;

import android.os.Bundle;

import com.sellerex.onecardpassable.base.BaseActivity;

public class GrogShopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
