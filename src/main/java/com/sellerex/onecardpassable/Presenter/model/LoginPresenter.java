/*
 * Presenter for sign-in that posts form requests and reports each result to an attached
 * LoginLoadView. login posts the phone and password. isBindUser checks whether a third-party
 * openid is already linked to an account. saveRegistrationID stores a registration id for a user.
 * Every callback checks getView() for null first, so responses that arrive after the view is gone
 * are dropped.
 */
package com.sellerex.onecardpassable.Presenter.model;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.impl.LoginImpl;
import com.sellerex.onecardpassable.Presenter.model.view.LoginLoadView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.LoginResultBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginLoadView> implements LoginImpl {

    @Override
    public void login(String loginphone, String password) {
        String LoginUrl = "http://203.0.113.10/app/appUserController/login.do";
        RequestParams params = new RequestParams();
        params.addBodyParameter("loginphone", loginphone);
        params.addBodyParameter("password", password);

        MyHttpUtil.PostHttpUtil(MainApp.getContext(), LoginUrl, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {

                // The body is mapped to LoginResultBean only when JsonParser.parser returns true
                // for it. Otherwise onLoadSuccessResponse is not called.
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson = new Gson();
                    LoginResultBean bean = gson.fromJson(con, LoginResultBean.class);
                    if (getView() != null) {
                        getView().onLoadSuccessResponse(bean);
                    }


                }
            }



            @Override
            public void onFailure(HttpException e, String s) {
                // The toast is shown even when no view is attached, because it uses the
                // application context.
                ToastUtil.show(MainApp.getContext(), "登录异常");
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }
        });
    }



    @Override
    public void isBindUser(final int type,final String openid) {
        String ThirdUrl = "http://203.0.113.10/app/appUserController/isbinding.do";
        RequestParams params = new RequestParams();

        switch (type){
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
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), ThirdUrl, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {

                if (JsonParser.parser(MainApp.getContext(), con)) {
                    int userisnull;
                    if(getView()!=null){
                        try {
                            JSONObject root = new JSONObject(con);
                            // getInt throws JSONException if userisnull is absent or not numeric.
                            // That exception is caught and printed, and the view gets no result.
                            userisnull = root.getInt("userisnull");
                            // A value of 1 passes the parsed LoginResultBean to
                            // thirdLoginNoBinding. A value of 0 passes the original type and
                            // openid to thirdLoginResponse. Any other value produces no callback.
                            if(userisnull==1){
                                Gson gson = new Gson();
                                LoginResultBean bean = gson.fromJson(con, LoginResultBean.class);
                                getView().thirdLoginNoBinding(bean);
                            }else if(userisnull==0){
                                getView().thirdLoginResponse(type,openid);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onLoadComplete();
                    ToastUtil.show(MainApp.getContext(),"访问异常");
                }
            }
        });
    }

    @Override
    public void saveRegistrationID(int userId, String RegistrationID, final String tokenId, final String loginphone) {
        String Url = "http://203.0.113.10/app/appUserController/saveRegistrationid.do";
        RequestParams params = new RequestParams();
        params.addBodyParameter("userid", String.valueOf(userId));
        params.addBodyParameter("registrationid", RegistrationID);
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), Url, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {

                // Any successful response counts, and its body is not inspected.
                if (getView() != null) {
                    getView().saveIDResult(tokenId,loginphone);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    getView().onLoadComplete();

                }
            }
        });
    }

}
