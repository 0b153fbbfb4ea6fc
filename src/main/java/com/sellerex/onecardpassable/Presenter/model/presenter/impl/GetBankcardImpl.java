/*
 * Sends bank-card and withdrawal-account requests for an EditGetCashAccountWindow and feeds each
 * reply back to that window. The window comes in through the constructor, and every callback calls
 * it without a null check, so it has to be set and usable when replies arrive. getBankcard loads
 * the bank list. requestSaveInfo and requestEditInfo both post to editAccount.do, with body fields
 * that include image files, and report the server's message and cardId through onSaveResult.
 * requestGetAccount loads the user's current account. Replies in this class bypass
 * JsonParser.parser and go straight to Gson or JSONObject.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.bean.GetBankCardBean;
import com.sellerex.onecardpassable.bean.UserBankCardBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.sellerex.onecardpassable.window.EditGetCashAccountWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBankcardImpl {
    /**
     * Holds the last bank list received. Each getBankcard reply overwrites it, and nothing else in
     * this class reads it.
     */
    private GetBankCardBean bean;
    EditGetCashAccountWindow mWindow;
    public GetBankcardImpl(EditGetCashAccountWindow window) {
        mWindow= window;
    }

    public void getBankcard() {
        String bankcardUrl = "http://203.0.113.10/app/appUserController/getBackCard.do";
        MyHttpUtil.getHttpUtil(MainApp.getContext(), bankcardUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mWindow.onLoadComplete();
            }

            // The body is mapped by Gson directly and handed to the window, with no JsonParser
            // check, unlike the MVP presenters.
            @Override
            public void onSuccess(String con) {
                //获得银行卡
                bean = new Gson().fromJson(con, GetBankCardBean.class);

                mWindow.onLoadSuccessResponse(bean);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mWindow.onFailure("网络异常，请稍候重试");
            }
        });
    }

    /**
     * 请求保存
     * @param context
     * @param username
     * @param cardnum
     * @param whereitis
     * @param bankId
     * @param userId
     * @param frontimg
     * @param reverseimg
     * @param cardimg
     */
    public void requestSaveInfo(Context context, final String username, final String cardnum
            , final String whereitis, final String bankId, int userId, File frontimg, File reverseimg, File cardimg){
        // Posts to the same editAccount.do as requestEditInfo, but sends userId and no cardId.
        String saveUrl = "http://203.0.113.10/app/appUserController/editAccount.do";
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", username);
        params.addBodyParameter("cardnumber", cardnum);
        params.addBodyParameter("whereitis",whereitis);
        params.addBodyParameter("bankId",bankId);
        // All three image Files are added here whether or not they are null, whereas
        // requestEditInfo adds only the non-null ones.
        params.addBodyParameter("frontimg", frontimg);
        params.addBodyParameter("reverseimg", reverseimg);
        params.addBodyParameter("cardimg",cardimg);
        // userId is an int and is sent as its decimal text.
        params.addBodyParameter("userId",String.valueOf(userId));
        // cardnum and bankId are final so that the callback can return the values the user entered
        // to the window, together with the server's cardId.
        MyHttpUtil.PostHttpUtil(context, saveUrl, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mWindow.onLoadComplete();
            }

            @Override
            public void onSuccess(String con) {

                try {
                    JSONObject json = new JSONObject(con);
                    Log.i("aaa",con);
                    // optString does not throw when a key is missing, so a reply without message
                    // or cardId still reaches onSaveResult with a default value.
                    String message = json.optString("message");
                    String cardId = json.optString("cardId");
                    //保存银行卡信息
                    mWindow.onSaveResult(message,cardnum,bankId, cardId);
                } catch (JSONException e) {
                    // A body that is not a JSON object is only printed; the window gets neither
                    // onSaveResult nor onFailure for it.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                mWindow.onFailure("网络异常，请稍候重试");
            }
        });
    }

    /**
     * 请求编辑
     * @param context
     * @param cardId
     * @param username
     * @param cardnum
     * @param whereitis
     * @param bankId
     * @param frontimg
     * @param reverseimg
     * @param cardimg
     */
    public void requestEditInfo(Context context, String cardId, final String username, final String cardnum
            , final String whereitis, final String bankId, File frontimg, File reverseimg, File cardimg){
        String saveUrl = "http://203.0.113.10/app/appUserController/editAccount.do";
        RequestParams params = new RequestParams();
        params.addBodyParameter("cardId",cardId);
        params.addBodyParameter("username", username);
        params.addBodyParameter("cardnumber", cardnum);
        params.addBodyParameter("whereitis",whereitis);
        params.addBodyParameter("bankId",bankId);
        // When editing, a null File is left out of the request instead of being sent.
        if(frontimg!=null)
            params.addBodyParameter("frontimg", frontimg);
        if(reverseimg!=null)
            params.addBodyParameter("reverseimg", reverseimg);
        if(cardimg!=null)
            params.addBodyParameter("cardimg",cardimg);
        MyHttpUtil.PostHttpUtil(context, saveUrl, params, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                mWindow.onLoadComplete();
            }

            @Override
            public void onSuccess(String con) {

                try {
                    JSONObject json = new JSONObject(con);
                    Log.i("aaa",con);
                    String message = json.optString("message");
                    // Inside this callback, the local cardId from the reply shadows the method's
                    // cardId parameter, so onSaveResult receives the server's value.
                    String cardId = json.optString("cardId");
                    //保存银行卡信息
                    mWindow.onSaveResult(message,cardnum,bankId, cardId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                mWindow.onFailure("网络异常，请稍候重试");
            }
        });
    }

    /**
     * 请求账户信息
     * @param context
     * @param userId
     */
    public void requestGetAccount(Context context, int userId){
        // userId is concatenated into the query as a number.
        String url  = "http://203.0.113.10/app/appUserController/editAccountPage.do?userId="+userId;
        MyHttpUtil.getHttpUtil(context, url, new RequestHttpInterface() {
            // Completion and failure do nothing here, so the window is told only about a
            // successful account load.
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String con) {
                Gson gson = new Gson();
                UserBankCardBean bean = gson.fromJson(con,UserBankCardBean.class);
                // The whole body is mapped to UserBankCardBean and given to onRequestBankData
                // without a JsonParser check.
                mWindow.onRequestBankData(bean);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }
}
