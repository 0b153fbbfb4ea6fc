/*
 * Shows the goods in an order's details, with the same rows and setData as CommitOrderAdapter.
 */
package com.sellerex.onecardpassable.adapter.shopadapter;

import android.content.Context;

/**
 * 订单详情里的商品列表，行与提交订单相同
 */
public class OrderDetailsAdapter extends CommitOrderAdapter {
    public OrderDetailsAdapter(Context context) {
        super(context);
    }
}
