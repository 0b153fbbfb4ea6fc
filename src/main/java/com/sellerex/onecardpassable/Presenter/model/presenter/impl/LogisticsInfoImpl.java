/*
 * Fetches courier tracking data for one order and hands it to a generic LoadView. courierinfo puts
 * the int order id in the query and sends a GET through MyHttpUtil. A body that JsonParser.parser
 * accepts is mapped to LogisticsInfoBean for onLoadSuccessResponse, and a failure becomes the
 * fixed "access error" text. Every view call checks first that getView is not null.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.LogisticsInfoI;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.model.LogisticsInfoBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class LogisticsInfoImpl extends BasePresenter<LoadView> implements LogisticsInfoI {

    @Override
    public void courierinfo(int orderId) {
        // orderId is an int, so it needs no encoding.
        String Url = "http://203.0.113.10/app/appOrderController/courierinfo.do?orderId="+orderId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), Url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView()!=null)
                {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(),con)) {
                    LogisticsInfoBean bean = new Gson().fromJson(con, LogisticsInfoBean.class);
                    if (getView()!=null)
                    {
                        getView().onLoadSuccessResponse(bean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView()!=null)
                {
                    // The exception and its message are dropped; the view sees only the generic
                    // text.
                    getView().onFailure("访问异常");
                }
            }
        });
    }
}
