/*
 * Submits the return-shipment form and fetches the list of couriers for it, passing results to
 * FillOutInfoView. logistics builds a GET URL from the return id, courier id, sender name, phone,
 * area, address and tracking number. courierList fetches a fixed URL and maps the reply to
 * ExpressBean. Both success callbacks require JsonParser.parser to accept the body, and every view
 * call is guarded by a null check on getView.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.FillOutInfoI;
import com.sellerex.onecardpassable.Presenter.model.view.FillOutInfoView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.ExpressBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FillOutInfoImpl extends BasePresenter<FillOutInfoView> implements FillOutInfoI {

    /**
     * Same UTF-8 form encoding as in the score-card presenter; a null value reaches the server as
     * the text "null".
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void logistics(int returnId, int courierid, String yname, String yphone, String yarea, String yaddress, String couriernumber) {
        // The two int ids go in unencoded. The text fields are encoded so that spaces, ampersands
        // or non-ASCII characters in an address stay inside their own parameter.
        String url = "http://203.0.113.10/app/appOrderController/logistics.do?returnId="+returnId+"&yname="+encode(yname)
                +"&yphone="+encode(yphone)+"&yarea="+encode(yarea)+"&yaddress="+encode(yaddress)+"&couriernumber="+encode(couriernumber)+"&courierid="+courierid;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView()!=null)
                {
                    getView().onLoadComplete();
                }

            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(),con))
                {
                    if (getView()!=null)
                    {
                        // The raw JSON string, not a parsed bean, is handed to the view, so any
                        // further parsing is left to the view's logistics method.
                        getView().logistics(con);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView()!=null)
                {
                    getView().onFailure("访问异常");
                }
            }
        });
    }

    @Override
    public void courierList() {
        String url = "http://203.0.113.10/app/appOrderController/courierList.do";
        MyHttpUtil.getHttpUtil(MainApp.getContext(), url, new RequestHttpInterface() {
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
                    // The courier list is mapped to ExpressBean before it reaches the view.
                    ExpressBean bean = new Gson().fromJson(con, ExpressBean.class);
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
                    getView().onFailure("访问异常");
                }
            }
        });
    }
}
