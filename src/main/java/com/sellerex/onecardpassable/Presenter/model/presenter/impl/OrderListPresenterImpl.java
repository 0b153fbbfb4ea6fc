/*
 * Drives a paged order list through an OrderListView and runs the actions on single orders:
 * cancelling, confirming receipt, sending a shipping alert and ordering again. All five methods
 * send a GET request built from a user or order id. They act only when JsonParser.parser accepts
 * the reply and getView() is not null. Only getOrderList reports loading state. The four action
 * methods leave onComplete and onFailure empty, so a failed action gives no view callback. The
 * cancel, confirm and alert requests match those in OrderDetailsImpl.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.OrderListPresenterI;
import com.sellerex.onecardpassable.Presenter.model.view.OrderListView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.OnceAgainBean;
import com.sellerex.onecardpassable.bean.model.OrderListBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

/**
 * 订单列表
 */
public class OrderListPresenterImpl extends BasePresenter<OrderListView> implements OrderListPresenterI {

    @Override
    public void getOrderList(int userid, int orderstatus, int pageNum, int pageSize, final boolean isMore) {

        // Page size comes from the caller here. For userid 9, orderstatus 1, pageNum 2 and
        // pageSize 10 the query is ?userId=9&pageIndex=2&pageSize=10&orderStatus=1.
        String FenCardUrl = "http://203.0.113.10/app/appOrderController/myOrderList.do" + "?userId=" + userid + "&pageIndex=" + pageNum + "&pageSize=" + pageSize+"&orderStatus="+orderstatus;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson = new Gson();

                    // The full reply is mapped onto OrderListBean and handed over with the
                    // caller's isMore flag.
                    OrderListBean bean = gson.fromJson(con, OrderListBean.class);


                    if (getView() != null) {
                        getView().onResponseLData(bean,isMore);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // A failure only ends loading; no toast is shown here, unlike the detail
                    // screen.
                    getView().onLoadComplete(isMore);
                }
            }
        });
    }

    @Override
    public void deleteOrder(int orderid) {
        String FenCardUrl= "http://203.0.113.10/app/appOrderController/cancelOrder.do"+"?orderId="+orderid;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String con) {

                if (JsonParser.parser(MainApp.getContext(), con)) {

                    if (getView() != null) {
                        // The view receives the raw reply string, not a parsed bean.
                        getView().deleteOrderResponse(con);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void commitGetGood(int orderid) {
        String FenCardUrl= "http://203.0.113.10/app/appOrderController/confirmOrder.do"+"?orderId="+orderid;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String con) {

                if (JsonParser.parser(MainApp.getContext(), con)) {

                    if (getView() != null) {
                        // As in deleteOrder, the accepted reply goes to the view unparsed.
                        getView().commitGetGoods(con);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void alertShipments(int orderid) {
        String FenCardUrl= "http://203.0.113.10/app/appOrderController/isAlert.do"+"?orderId="+orderid;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String con) {

                if (JsonParser.parser(MainApp.getContext(), con)) {

                    if (getView() != null) {
                        // The shipping alert result also reaches the view only as the raw body.
                        getView().alertShipments(con);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void onceAgain(int orderid) {
        // orderid is appended unchecked, so 42 gives the query ?orderId=42.
        String FenCardUrl= "http://203.0.113.10/app/appOrderController/againOrder.do"+"?orderId="+orderid;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String con) {

                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson=new Gson();
                    // Of the four actions, only onceAgain parses its reply, into OnceAgainBean,
                    // before calling the view.
                    OnceAgainBean bean=gson.fromJson(con,OnceAgainBean.class);

                    if (getView() != null) {
                        getView().onceAgain(bean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
}
