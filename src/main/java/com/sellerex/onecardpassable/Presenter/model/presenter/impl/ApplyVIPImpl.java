/*
 * Starts a membership payment by posting the user id, status, payment type and total price, then
 * turns the server reply into one of three payment hand-offs on the PayResult view. The type
 * passed in picks the branch: 0 reads "str" for doAlipay, 1 reads a "map" object for doWeiChat,
 * and 2 reads "tn" for doYinLian. If JsonParser.parser rejects the body, nothing goes to the view.
 * A missing key or a JSONException instead ends in the fixed failure message.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ApplyVIPI;
import com.sellerex.onecardpassable.Presenter.model.view.PayResult;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyVIPImpl extends BasePresenter<PayResult> implements ApplyVIPI {
    @Override
    public void applyVIP(int userId, final int type,final int status, double totalprice) {
        String url = "http://203.0.113.10/app/AliPayController/applyMembers.do";
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("userId", String.valueOf(userId));
        rp.addBodyParameter("status",String.valueOf(status));
        rp.addBodyParameter("type",String.valueOf(type));
        // String.valueOf on a double gives Java's shortest decimal form, e.g. 30 becomes "30.0"
        // and 0.1+0.2 becomes "0.30000000000000004".
        rp.addBodyParameter("totalprice",String.valueOf(totalprice));
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), url, rp, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    if (getView() != null) {
                        // A type other than 0, 1 or 2 matches no case, so the view gets only
                        // onLoadComplete from onComplete.
                        switch (type) {
                            case 0:
                            try {

                                JSONObject jsonObject = new JSONObject(con);
                                // has() is checked first, so a reply without "str" leads to
                                // onFailure rather than a JSONException.
                                if (jsonObject.has("str")) {
                                    String string = jsonObject.getString("str");
                                    getView().doAlipay(string);
                                } else {
                                    getView().onFailure("网络异常，请稍候重试");
                                }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getView().onFailure("网络异常，请稍候重试");
                                }
                            break;
                            case 1:
                                try {
                                    JSONObject jsonObject = new JSONObject(con);
                                    // All seven fields are read before doWeiChat is called. If any
                                    // one is missing, getString throws and the catch reports
                                    // failure, so doWeiChat never gets a partial set.
                                    if (jsonObject.has("map")){
                                        JSONObject map = jsonObject.getJSONObject("map");
                                        String appid = map.getString("appid");
                                        String noncestr = map.getString("noncestr");
                                        // "package" is a Java keyword, so its value is held in
                                        // mpackage.
                                        String mpackage = map.getString("package");
                                        String partnerid = map.getString("partnerid");
                                        String prepayid = map.getString("prepayid");
                                        String sign = map.getString("sign");
                                        String timestamp = map.getString("timestamp");
                                        getView().doWeiChat(appid,noncestr,mpackage,partnerid,prepayid,sign,timestamp);
                                    } else {
                                        getView().onFailure("网络异常，请稍候重试");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getView().onFailure("网络异常，请稍候重试");
                                }
                                break;
                            case 2:
                                try {
                                    JSONObject jsonObject = new JSONObject(con);
                                    // The same pattern as the other branches applies: "tn" present
                                    // goes to doYinLian, and "tn" absent goes to onFailure.
                                    if (jsonObject.has("tn")){
                                        String tn = jsonObject.getString("tn");
                                        getView().doYinLian(tn);
                                    } else {
                                        getView().onFailure("网络异常，请稍候重试");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getView().onFailure("网络异常，请稍候重试");
                                }
                                break;
                        }
                    }

                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // Transport failures use the same message as parse failures, so the view
                    // cannot tell the two apart.
                    getView().onFailure("网络异常，请稍候重试");
                }

            }
        });
    }
}
