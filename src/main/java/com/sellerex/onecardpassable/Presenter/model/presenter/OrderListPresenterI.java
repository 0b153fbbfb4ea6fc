package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OrderListPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(OrderListPresenterImpl.class)
public interface OrderListPresenterI {
    /**
     * bdwdepoint, type, userId and orderStatus are all ints, so the compiler does not check their
     * order.
     */
    void getOrderList(int bdwdepoint, int type, int userId, int orderStatus, boolean isRefresh);
    void deleteOrder(int orderId);
    void commitGetGood(int orderId);
    void onceAgain(int orderId);
    //提醒发货
    void alertShipments(int orderId);
}
