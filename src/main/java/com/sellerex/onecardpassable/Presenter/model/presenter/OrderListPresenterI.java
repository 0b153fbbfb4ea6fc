package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OrderListPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(OrderListPresenterImpl.class)
public interface OrderListPresenterI {
    /**
     * userid, orderstatus, pageNum and pageSize are all ints, so the compiler does not check their
     * order.
     */
    void getOrderList(int userid, int orderstatus, int pageNum, int pageSize, boolean isMore);
    void deleteOrder(int orderId);
    void commitGetGood(int orderId);
    void onceAgain(int orderId);
    //提醒发货
    void alertShipments(int orderId);
}
