/*
 * Binds a phone number to a third-party login in two steps: requestAuthCode asks the server to
 * send an SMS code, then bindphone posts the phone together with the login's openid. Results go to
 * the BindPhoneView returned by getView() from BasePresenter, and every view call is guarded by a
 * null check. The SMS toast does not depend on the view, because it uses the application context.
 */
package com.sellerex.onecardpassable.Presenter.model;

import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.impl.BindPhoneI;
import com.sellerex.onecardpassable.Presenter.model.view.BindPhoneView;
import com.sellerex.onecardpassable.R;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> implements BindPhoneI {

    @Override
    public void requestAuthCode(String phone) {
        String getAuthcodeUrl = "http://203.0.113.10/app/appUserController/send_short_message.do?loginphone=" + phone;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), getAuthcodeUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().onLoadComplete();
            }

            @Override
            public void onSuccess(String con) {
                // The toast comes before the view check and before parsing, so it appears even
                // when no view is returned or the reply cannot be parsed.
                ToastUtil.show(MainApp.getContext(), MainApp.getContext().getString(R.string.please_notice_sms));
                if (getView() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(con);
                        // The reply must hold both a string yzm and an int userisnull. If either
                        // is missing, JSONException is thrown and the view gets onFailure instead
                        // of onResult.
                        String yzm = jsonObject.getString("yzm");
                        int type = jsonObject.getInt("userisnull");
                        getView().onResult(yzm, type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getView().onFailure("访问异常");
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getView() != null)
                    getView().onFailure("访问异常");
            }
        });
    }

    @Override
    public void bindphone(int type, String phone, String openid) {
        String url = "http://203.0.113.10/app/appUserController/binding_account.do";
        RequestParams params = new RequestParams();
        params.addBodyParameter("loginphone", phone);
        // type picks which openid field is sent: 0, 1 and 2 each map to one of the three body keys
        // below, and any other value sends only loginphone.
        switch (type){
            case 0:
                params.addBodyParameter("openid_wechat", openid);
                break;
            case 1:
                params.addBodyParameter("openid_qq", openid);
                break;
            case 2:
                params.addBodyParameter("openid_weibo", openid);
                break;
        }

        MyHttpUtil.PostHttpUtil(MainApp.getContext(), url,params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().onLoadComplete();
            }

            @Override
            public void onSuccess(String con) {
                if (getView() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(con);
                        // Only the server's message field is passed on. A body without it ends in
                        // onFailure with the same fixed text as a network failure.
                        String message = jsonObject.getString("message");
                        getView().onLoadSuccessResponse(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getView().onFailure("访问异常");
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (getView() != null)
                    getView().onFailure("访问异常");
            }
        });
    }
}
