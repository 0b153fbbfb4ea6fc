/*
 * Drives one order's detail screen through an OrderListView: loading the details, cancelling the
 * order, confirming receipt and sending a shipping alert. The details call is a POST with orderId
 * in the body, and the other three are GET requests with orderId in the query. A path reaches the
 * view only after JsonParser.parser accepts the body and getView() is not null. The three action
 * calls leave onComplete and onFailure empty, so a failed action sends nothing to the view.
 * OrderListPresenterImpl uses the same three action requests.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.OrderDetailsI;
import com.sellerex.onecardpassable.Presenter.model.view.OrderListView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.model.OrderDetailBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

public class OrderDetailsImpl extends BasePresenter<OrderListView> implements OrderDetailsI {
    @Override
    public void orderDetails(int orderId) {
        RequestParams params = new RequestParams();
        // The id travels as a form body field; concatenating with "" turns the int into decimal
        // text, so 42 becomes "42".
        params.addBodyParameter("orderId", "" + orderId);
        String orderListUrl = "http://203.0.113.10/app/appOrderController/orderDetails.do";
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), orderListUrl, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if ( getView() != null) {
                    // This is fixed at true, and so is the flag given to onResponseLData, since
                    // the method takes no isMore argument.
                    getView().onLoadComplete(true);
                }

            }

            @Override
            public void onSuccess(String con) {
                // The raw body is logged before validation, so rejected replies also reach the
                // log.
                Log.i("yan",con);
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson = new Gson();
                    OrderDetailBean oneCard = gson.fromJson(con,OrderDetailBean.class);
                    if (getView() != null) {

                        getView().onResponseLData(oneCard, true);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // Only a toast is shown; onFailure here does not call onLoadComplete.
                    ToastUtil.show(MainApp.getContext(), "访问异常");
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

                    // The view receives the raw reply string, not a parsed bean.
                    if (getView() != null) getView().deleteOrderResponse(con);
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

                    // This follows the same pattern as deleteOrder but ends in commitGetGoods,
                    // again with the unparsed body.
                    if (getView() != null) getView().commitGetGoods(con);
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

                    // As in the other two actions, only an accepted body reaches the view,
                    // unparsed.
                    if (getView() != null) getView().alertShipments(con);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
}
