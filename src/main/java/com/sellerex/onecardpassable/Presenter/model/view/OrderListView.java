/*
 * Extends BaseListView with four order-action replies: alertShipments, deleteOrderResponse and
 * commitGetGoods each pass a response string, while onceAgain passes an OnceAgainBean.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.OnceAgainBean;

public interface OrderListView<D> extends BaseListView<D> {


    void alertShipments(String resp);

    void onceAgain(OnceAgainBean bean);

    void deleteOrderResponse(String resp);

    void commitGetGoods(String resp);
}
