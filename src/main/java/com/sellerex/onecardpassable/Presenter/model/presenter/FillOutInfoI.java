package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.FillOutInfoImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

/**
 * Backed by FillOutInfoImpl. orderId and courierId are ints, while the tracking number stays a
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
     * @param orderId 订单ID
     * @param courierId 快递ID
     * @param logisticsNum 物流单号
     * @param userName 用户名
     * @param userPhone 电话
     * @param address 区域
     * @param detailAddr 详细地址
     */
    void logistics(int orderId,int courierId,String logisticsNum,
                   String userName,String userPhone,String address,String detailAddr);
}
