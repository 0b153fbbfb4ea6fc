/*
 * Loads the data for a return request on an order and submits a return, reporting to a
 * RequestReturnView. auditPage sends a GET with the order id and gives the view a
 * RequestReturnBean parsed by Gson. submitReturn builds a multipart POST and gives the view either
 * the raw response through submitSuc or the failure message through submitErr. Both accept a
 * success body only after JsonParser.parser returns true, and each callback checks getView() for
 * null first.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.RequestReturnI;
import com.sellerex.onecardpassable.Presenter.model.view.RequestReturnView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.model.RequestReturnBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.List;

public class RequestReturnImpl extends BasePresenter<RequestReturnView> implements RequestReturnI {
    @Override
    public void auditPage(int orderId) {
        // The id is appended to the query, so orderId 42 gives "auditPage.do?orderId=42".
        String str = "http://203.0.113.10/app/appOrderController/auditPage.do?orderId="+orderId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), str, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    // This is the only place in auditPage that reports completion; onSuccess and
                    // onFailure never call onLoadComplete.
                    getView().onLoadComplete();
                }
            }
            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    // The bean is parsed before the view check, so a reply that arrives with no
                    // view attached is still parsed and then dropped.
                    RequestReturnBean bean = new Gson().fromJson(con, RequestReturnBean.class);
                    if (getView() != null) {
                        getView().onLoadSuccessResponse(bean);
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onFailure("访问异常");
                }
            }
        });
    }
    @Override
    public void submitReturn(int orderId, int userId ,int reason, String details ,List<String> img) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("orderId", String.valueOf(orderId));
        params.addBodyParameter("reason", String.valueOf(reason));
        params.addBodyParameter("details", details);
        // The first "000000" entry is taken out of the caller's list before the files are
        // attached, and each remaining path becomes its own "img" file part.
        if(img.contains("000000")){
            img.remove("000000");
        }
        for(int i=0;i<img.size();i++){
            params.addBodyParameter("img", new File(img.get(i)));
        }
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), "http://203.0.113.10/app/appOrderController/submitReturn.do", params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    if (getView() != null) {
                        getView().submitSuc(con);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // Unlike auditPage, the failure text passed on is the message s from the HTTP
                    // layer, not a fixed string.
                    getView().submitErr(s);
                }
            }
        });
    }

}
