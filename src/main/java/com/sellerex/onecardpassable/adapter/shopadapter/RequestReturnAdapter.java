/*
 * Shows the goods being returned, with the same rows and setData as CommitOrderAdapter.
 */
package com.sellerex.onecardpassable.adapter.shopadapter;

import android.content.Context;

/**
 * 申请退货页里要退的商品列表，行与提交订单相同
 */
public class RequestReturnAdapter extends CommitOrderAdapter {
    public RequestReturnAdapter(Context context) {
        super(context);
    }
}
