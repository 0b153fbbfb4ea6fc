/*
 * Provides two top-up flows for a card. chargeOneCard sends a GET for a user's data, decodes it
 * with Gson into OneCardChargeBean and hands the bean to the view. charge posts the amount, the
 * card and the options, then picks doAlipay, doWeiChat or doYinLian based on the type argument and
 * the matching key in the reply. Both flows report transport errors with one fixed message, and
 * both skip the view when none is attached.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ChargeOneCardI;
import com.sellerex.onecardpassable.Presenter.model.view.ChargeOneCardView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.OneCardChargeBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeOneCardImpl extends BasePresenter<ChargeOneCardView> implements ChargeOneCardI {
    @Override
    public void chargeOneCard(int userId) {
        // The user id is appended straight into the query string, e.g. 15 gives
        // "topUpPage.do?userId=15".
        String FenCardUrl = "http://203.0.113.10/app/appUserController/topUpPage.do?userId=" + userId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenCardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson=new Gson();
                    // The token has no type arguments, so Gson decodes exactly as it would with
                    // OneCardChargeBean.class.
                    Type type=new TypeToken<OneCardChargeBean>(){}.getType();
                    // Gson decodes before the view check, so the body is parsed even when no view
                    // will receive the result.
                    OneCardChargeBean oneCardChargeBean=gson.fromJson(con,type);
                    if (getView() != null) {
                        getView().onLoadSuccessResponse(oneCardChargeBean);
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
    public void charge(final int  type, double  totalprice, int userId, int cardId, String giveType, String ylhzh)
    {
        String charge = "http://203.0.113.10/app/AliPayController/getBalance.do";
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("type", String.valueOf(type));
        rp.addBodyParameter("totalprice", String.valueOf(totalprice));
        rp.addBodyParameter("userId", String.valueOf(userId));
        rp.addBodyParameter("cardId", String.valueOf(cardId));
        // giveType and ylhzh are added exactly as given, and no null or empty check is done on
        // them here.
        rp.addBodyParameter("giveType", giveType);
        rp.addBodyParameter("ylhzh", ylhzh);
        // The log line rebuilds the same fields as a query string for reading in logcat, while the
        // request itself still sends them as a POST body.
        Log.i("yan","http://203.0.113.10/app/AliPayController/getBalance.do?type="+type + "&totalprice=" + totalprice + "&userId=" + userId + "&cardId=" + cardId + "&giveType=" + giveType + "&ylhzh=" + ylhzh);
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), charge, rp, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null){
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                // Unlike chargeOneCard, this callback runs no JsonParser.parser check, so the raw
                // body goes straight to the type switch.
                if (getView() != null){
                    // A type outside 0 to 2 matches no case and leaves the view with only
                    // onLoadComplete.
                    switch (type) {
                        case 0:
                            try {
                                JSONObject jsonObject = new JSONObject(con);
                                if (jsonObject.has("str")) {
                                    String str = jsonObject.getString("str");
                                    getView().doAlipay(str);
                                } else {
                                    // A reply without "str" gets the same fixed text as a
                                    // transport failure.
                                    getView().onFailure("访问异常");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getView().onFailure("访问异常");
                            }
                            break;
                        case 1:
                            try {
                                JSONObject jsonObject = new JSONObject(con);
                                if (jsonObject.has("map")){
                                    // getJSONObject throws when "map" is not an object, and the
                                    // catch below turns that into onFailure as well.
                                    JSONObject map = jsonObject.getJSONObject("map");
                                    String appid = map.getString("appid");
                                    String noncestr = map.getString("noncestr");
                                    String mpackage = map.getString("package");
                                    String partnerid = map.getString("partnerid");
                                    String prepayid = map.getString("prepayid");
                                    String sign = map.getString("sign");
                                    String timestamp = map.getString("timestamp");
                                    // doWeiChat is called only after all seven strings have been
                                    // read, so one missing field yields onFailure rather than a
                                    // partial call.
                                    getView().doWeiChat(appid,noncestr,mpackage,partnerid,prepayid,sign,timestamp);
                                } else {
                                    getView().onFailure("访问异常");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                getView().onFailure("访问异常");
                            }
                            break;
                        case 2:
                            try {
                                JSONObject jsonObject = new JSONObject(con);
                                // A reply that lacks "tn" goes to onFailure instead of doYinLian.
                                if (jsonObject.has("tn")){
                                    String tn = jsonObject.getString("tn");
                                    getView().doYinLian(tn);
                                } else {
                                    getView().onFailure("访问异常");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                getView().onFailure("访问异常");
                            }
                            break;
                    }



                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

                if (getView() != null) {
                    // The HttpException and its text are dropped, and the view gets only the fixed
                    // message.
                    getView().onFailure("访问异常");
                }
            }
        });

    }
}
