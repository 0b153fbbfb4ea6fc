package com.sellerex.onecardpassable.myinterface;

import com.sellerex.onecardpassable.bean.CommitOrderBean;

/**
 * 提交订单回调结果接口
 */
public interface OnCommitOrderResult {

    //地址
    public void onAddressResult(CommitOrderBean.AddressObjectBean bean);
    //商品
    public void onGoodsResult(CommitOrderBean.GoodsObjectBean bean);
    //订单
    public void onOrderResult(String orderId);
}
