/*
 * Drives the phone registration flow for a RegisterLoadView. It requests an SMS code, posts the
 * registration, then logs in with the same credentials and reports the parsed LoginResultBean; a
 * separate call saves a push registration ID. Every request goes through MyHttpUtil with an
 * anonymous RequestHttpInterface, and each callback forwards to getView() only when it is
 * non-null. checkRegist chains into the private login only after JsonParser.parser accepts the
 * register response, and it writes the phone and password to the "user" preferences before that
 * login starts. The type argument of checkRegist travels unchanged through login to loginResult.
 */
package com.sellerex.onecardpassable.Presenter.model;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.PreferenceOpenHelper;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.impl.RegisterImpl;
import com.sellerex.onecardpassable.Presenter.model.view.RegisterLoadView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<RegisterLoadView> implements RegisterImpl {

    @Override
    public void requestAuthCode(String loginphone) {
        // The code is requested with a GET whose only parameter is loginphone, appended to the
        // query string as given.
        String getAuthcodeUrl = "http://203.0.113.10/app/appUserController/send_short_message.do" + "?loginphone=" + loginphone;

        MyHttpUtil.getHttpUtil(MainApp.getContext(), getAuthcodeUrl, new RequestHttpInterface() {

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                // The notice toast is shown on every success callback before the body is parsed,
                // so it appears even when the yzm field is missing.
                ToastUtil.show(MainApp.getContext(), MainApp.getContext().getString(R
                        .string.please_notice_sms));
                try {
                    // The response must carry the code under "yzm". If the body is not JSON or
                    // lacks that key, the JSONException is only printed and the view gets no
                    // authCodeResult.
                    String yzm = new JSONObject(con).getString("yzm");
                    if (getView() != null) {
                        getView().authCodeResult(yzm);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onFailure("网络访问异常");
                }
            }
        });
    }

    @Override
    public void checkRegist(final String loginphone, final String password, final String code, final int type, String openid, int logintype) {
        String REGISTER = "http://203.0.113.10/app/appUserController/register.do";

        RequestParams params = new RequestParams();
        params.addBodyParameter("loginphone", loginphone);
        params.addBodyParameter("password", password);
        params.addBodyParameter("thecode", code);
        // With -1 no openid is sent. Values 0, 1 and 2 each add openid under a different openid_
        // body field. Any other value also adds nothing, because the switch has no default.
        if (logintype != -1) {
            switch (logintype){
                case 0:
                    params.addBodyParameter("openid_wechat",openid);
                    break;
                case 1:
                    params.addBodyParameter("openid_qq",openid);
                    break;
                case 2:
                    params.addBodyParameter("openid_weibo",openid);
                    break;
            }
        }

        MyHttpUtil.PostHttpUtil(MainApp.getContext(), REGISTER, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                // JsonParser.parser decides whether the body counts as accepted. When it returns
                // false, nothing below runs, so neither the preferences write nor the login
                // happens.
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    // The credentials are written before login is started, so they are kept even
                    // if the login request then fails.
                    PreferenceOpenHelper helper = new PreferenceOpenHelper(MainApp.getContext(), "user");
                    helper.putString("loginPhone", loginphone);
                    helper.putString("password", password);

                    // The registration ID comes from MainApp. The last argument is checkRegist's
                    // type, not its logintype.
                    login(loginphone,password,MainApp.getRegistrationID(),type);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onFailure("网络访问异常");
                }
            }
        });

    }


    /**
     * Posts the credentials with a registration ID. On an accepted response it maps the whole body
     * to LoginResultBean with Gson. The logintype parameter here receives checkRegist's type and
     * is echoed back to loginResult.
     */
    private void login(String loginphone, String password, String registrationID, final int logintype) {

        String LoginUrl = "http://203.0.113.10/app/appUserController/login.do";
        RequestParams params = new RequestParams();
        params.addBodyParameter("loginphone", loginphone);
        params.addBodyParameter("password", password);
        params.addBodyParameter("registrationid", registrationID);

        MyHttpUtil.PostHttpUtil(MainApp.getContext(), LoginUrl,
                params, new RequestHttpInterface() {

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().onLoadComplete();
                        }

                    }

                    @Override
                    public void onSuccess(String con) {

                        if (JsonParser.parser(MainApp.getContext(), con)) {
                            Gson gson = new Gson();
                            LoginResultBean bean = gson.fromJson(con, LoginResultBean.class);
                            if (getView() != null) {
                                getView().loginResult(bean,logintype);

                            }

                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // The toast is shown before the view check, so the message appears even
                        // when no view is attached.
                        ToastUtil.show(MainApp.getContext(),"登录异常");
                        if (getView() != null) {
                            getView().onFailure("登录异常");
                        }
                    }
                });


    }

    @Override
    public void saveRegistrationID(int userId, String registrationID, final String tokenId, final String loginphone) {

        String Url = "http://203.0.113.10/app/appUserController/saveRegistrationid.do";

        RequestParams params = new RequestParams();
        params.addBodyParameter("userid", String.valueOf(userId));
        params.addBodyParameter("registrationid", registrationID);

        MyHttpUtil.PostHttpUtil(MainApp.getContext(), Url, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                    // Any success callback is accepted without a JsonParser check.
                    if(getView() != null){
                        getView().saveIDResult(tokenId,loginphone);
                    }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Failure reports onLoadComplete instead of onFailure, so the view receives no
                // error message for this request.
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }
        });

    }
}
