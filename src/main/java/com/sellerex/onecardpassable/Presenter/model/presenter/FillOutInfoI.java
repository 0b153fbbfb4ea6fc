package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.FillOutInfoImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

/**
 * Backed by FillOutInfoImpl. returnId and courierid are ints, while the tracking number stays a
 * String.
 */
@Implement(FillOutInfoImpl.class)
public interface FillOutInfoI {
    /**
     * 请求快递列表
     */
    void courierList();

    /**
     * 请求物流信息
     * @param returnId 退货ID
     * @param courierid 快递ID
     * @param yname 用户名
     * @param yphone 电话
     * @param yarea 区域
     * @param yaddress 详细地址
     * @param couriernumber 物流单号
     */
    void logistics(int returnId,int courierid,String yname,
                   String yphone,String yarea,String yaddress,String couriernumber);
}
