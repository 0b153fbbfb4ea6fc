/*
 * Drives the cash-withdrawal screen: it shows an account-editing popup, loads the user's bank
 * account and posts a withdrawal, passing results to GetCashView. The popup is built on the first
 * displayEditAccount call and reused after that. Its callback forwards the chosen card number,
 * bank id and card id to the view. requestGetAccount and GetMoney are independent HTTP calls: the
 * first uses MyHttpUtil.getHttpUtilSmarl and the second PostHttpUtil.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.GetMoneyI;
import com.sellerex.onecardpassable.Presenter.model.view.GetCashView;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.UserBankCardBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.sellerex.onecardpassable.window.EditGetCashAccountWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoneyImpl extends BasePresenter<GetCashView> implements GetMoneyI {
    /**
     * Created lazily and null until displayEditAccount first runs, so getmWindow returns null
     * before that.
     */
    public EditGetCashAccountWindow mWindow;
    @Override
    public void displayEditAccount(Context context, View parent, int type) {
        // Only the first call builds the window, so the context and type given then stay in force.
        // A later call with a different type reuses the existing window.
        if (mWindow == null){
            mWindow  = new EditGetCashAccountWindow(context,type);
            mWindow.setDialogCallBack(new EditGetCashAccountWindow.DialogCallBackListener() {
                @Override
                public void callBack(String cardNum, String bankId, String cardId) {
                    if (getView() != null)
                        getView().onBankDataResult(cardNum,bankId,cardId);
                }
            });
        }
        // The window is shown at the top of parent, with zero offsets, on every call.
        mWindow.showLocation(parent, Gravity.TOP,0,0);
    }

    @Override
    public void requestGetAccount(Context context, int userId) {
        String url = "http://203.0.113.10/app/appUserController/editAccountPage.do?userId="+userId;
        MyHttpUtil.getHttpUtilSmarl(context, url, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().onLoadComplete();
            }

            @Override
            public void onSuccess(String con) {
                Gson gson = new Gson();
                // The body is mapped straight to UserBankCardBean and passed to Resp, with no
                // JsonParser check.
                UserBankCardBean bean = gson.fromJson(con,UserBankCardBean.class);
                if (getView() != null)
                    getView().Resp(bean);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null)
                    getView().onFailure("网络异常，请稍候重试");
            }
        });
    }

    public EditGetCashAccountWindow getmWindow() {
        return mWindow;
    }

    @Override
    public void GetMoney(int userId, String money, String bankId , int type) {
        String url = "http://203.0.113.10/app/appUserController/theMoney.do";
        // The log line rebuilds the request as a query string for reading only; the request itself
        // carries these values in the POST body.
        Log.i("aaa",url+"?userId="+userId+"&money="+money+"&backId="+bankId+"&type="+type);
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId",String.valueOf(userId));
        params.addBodyParameter("money",money);
        // The bank id is sent under the key backId.
        params.addBodyParameter("backId",bankId);
        params.addBodyParameter("type",String.valueOf(type));
        MyHttpUtil.PostHttpUtil(MainApp.getContext(), url, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView()!=null)
                {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {

                try {
                    JSONObject json = new JSONObject(con);

                    // Only the message field is read, and it is passed to the view as the success
                    // payload whatever it says. A body that is not a JSON object is printed, and
                    // the view gets nothing.
                    String message = json.optString("message");
                    if (getView()!=null)
                    {
                        getView().onLoadSuccessResponse(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView()!=null)
                {
                    getView().onFailure("网络异常，请稍候重试");
                }
            }
        });
    }
    
}
