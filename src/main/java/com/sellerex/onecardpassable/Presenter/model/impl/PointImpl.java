/*
 * Sends three HTTP requests for the PointView screen and relays each outcome through getView(): an
 * SMS auth code, a point payment, and a personal-data lookup. Each request goes through MyHttpUtil
 * with a RequestHttpInterface, whose callbacks run later, so every view call sits behind a null
 * check on getView(). Each response is parsed here, with org.json, Gson, or JsonParser followed by
 * Gson, before the typed result goes to the view.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.PointI;
import com.sellerex.onecardpassable.Presenter.model.view.PointView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.MyFragmentBean;
import com.sellerex.onecardpassable.bean.PointPay;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PointImpl extends BasePresenter<PointView> implements PointI {
    @Override
    public void requestAuthCode(String phone) {
        // The phone number is appended straight to the query string, so this is a plain GET with
        // no body.
        String getAuthcodeUrl = "http://203.0.113.1/app/appUserController/send_short_message.do?loginphone="+phone;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), getAuthcodeUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                // Lets the view end its loading state; this callback is separate from onSuccess
                // and onFailure.
                if (getView() != null) getView().onLoadComplete();
            }

            @Override
            public void onSuccess(String con) {

                // The toast is shown before the view check, so it appears even when getView()
                // returns null.
                ToastUtil.show(MainApp.getContext(), MainApp.getContext().getString(R.string.please_notice_sms));
                if (getView() != null) {
                    JSONObject object= null;
                    try {
                        object = new JSONObject(con);
                        // getString throws JSONException when the key yzm is absent, which lands
                        // in the catch below.
                        String yzm = object.getString("yzm");
                        getView().onResult(yzm);
                    } catch (JSONException e) {
                        // On malformed JSON or a missing key, only the stack trace is printed; the
                        // view receives neither onResult nor onFailure.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(HttpException o, String s) {
                if (getView() != null) {
                    getView().onFailure("访问异常");
                }
            }
        });

    }

    @Override
    public void pointPay(String userid, String belongId, String money) {
        String url = "http://203.0.113.1/app/appUserController/ptopPay.do";
        RequestParams params = new RequestParams();
        params.addBodyParameter("userid",userid);
        // The target user's id is sent under the field name theuserid, not belongId.
        params.addBodyParameter("theuserid",belongId);
        params.addBodyParameter("money",money);
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), url, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (getView() != null) {
                    Gson gson = new Gson();
                    // The whole body is mapped straight into PointPay, without the
                    // JsonParser.parser check that personInfo applies first.
                    PointPay model = gson.fromJson(con,PointPay.class);
                    getView().onLoadSuccessResponse(model);
                }
            }

            @Override
            public void onFailure(HttpException o, String s) {
                if (getView() != null) {
                    // Sends a different fixed message from the two GET requests.
                    getView().onFailure("网络异常");
                }
            }
        });
    }

    @Override
    public void personInfo(final String userid) {
        String userInfoUrl = "http://203.0.113.1/app/appUserController/personalData.do?userId="+userid;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), userInfoUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView()!=null){
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                // The body is parsed only when JsonParser.parser returns true; otherwise onSuccess
                // delivers nothing to the view.
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass captures MyFragmentBean as the target type,
                    // which for a non-generic class matches passing MyFragmentBean.class.
                    MyFragmentBean userInfo = gson.fromJson(con, new TypeToken<MyFragmentBean>() {
                    }.getType());
                    // The view check comes after parsing, so the body is decoded even when no view
                    // will use it.
                    if (getView() != null) {
                        getView().onPersoninfo(userInfo);
                    }
                }
            }

            @Override
            public void onFailure(HttpException o, String s) {
                if (getView() != null) {
                    getView().onFailure("访问异常");
                }
            }
        });
    }

}
