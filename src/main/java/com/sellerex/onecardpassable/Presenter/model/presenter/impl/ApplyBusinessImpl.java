/*
 * Submits a business application as a multipart POST that carries the user's details and three
 * image files, then reports the outcome to an attached LoadView. A reply reaches the view only
 * after JsonParser.parser accepts it, and the view then gets the server's "message" text.
 * Transport errors become one fixed failure message.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ApplyBusinessI;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyBusinessImpl extends BasePresenter<LoadView> implements ApplyBusinessI {
    @Override
    public void applyBusiness(int userId, String name, String phone, String email, String idcare, String type, File licenseimg, File reverse, File cardimg) {
        String url = "http://203.0.113.10/app/AliPayController/applyBusiness.do";
        // Every field is added as a body parameter, so the data travels in the POST body and not
        // in the query string.
        RequestParams rp = new RequestParams();
        // userId is sent as its decimal text, e.g. 42 becomes "42".
        rp.addBodyParameter("userid", String.valueOf(userId));
        rp.addBodyParameter("name", name);
        rp.addBodyParameter("phone", phone);
        rp.addBodyParameter("email", email);
        rp.addBodyParameter("idcare", idcare);
        rp.addBodyParameter("type", type);
        // The three File values are added as file parts, which makes the request multipart.
        rp.addBodyParameter("licenseimg", licenseimg);
        rp.addBodyParameter("reverse", reverse);
        rp.addBodyParameter("cardimg", cardimg);
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), url, rp,new RequestHttpInterface() {
            @Override
            public void onComplete() {
                // A null view turns each callback into a no-op, so a reply that arrives with no
                // view attached is dropped.
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                // When JsonParser.parser returns false, this callback sends nothing to the view,
                // and only onComplete marks the end.
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    if (getView() != null){
                        try {
                            JSONObject jsonObject = new JSONObject(con);
                            // getString throws when "message" is absent, and the catch only prints
                            // the trace, so the view then gets neither a success call nor a
                            // failure call.
                            String message = jsonObject.getString("message");
                            getView().onLoadSuccessResponse(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null){
                    // Every HttpException maps to the same fixed text, and e and s are not passed
                    // on.
                    getView().onFailure("网络异常，请稍候重试");
                }

            }
        });
    }
}
