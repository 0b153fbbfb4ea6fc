/*
 * Declares four void calls, each taking only an int order id, so nothing but the method name tells
 * them apart; OrderDetailsImpl is named behind them.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OrderDetailsImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(OrderDetailsImpl.class)
public interface OrderDetailsI {
    void orderDetails(int orderId);
    void commitGetGood(int orderid);
    void deleteOrder(int orderid);
    void alertShipments(int orderid);
}
