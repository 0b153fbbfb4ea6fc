/*
 * Fetches a user's card balance with one GET request and hands it to an OneCardSumView. An
 * accepted reply becomes a OneCardMoneyBean passed to onLoadSuccessResponse, and onComplete calls
 * onLoadComplete. onFailure passes a fixed message to the view's onFailure and does not end
 * loading there.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.OneCardI;
import com.sellerex.onecardpassable.Presenter.model.view.OneCardSumView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.OneCardMoneyBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

/**
 * 一卡通余额
 */
public class OneCardImpl extends BasePresenter<OneCardSumView> implements OneCardI {
    @Override
    public void oneCard(int userId) {
        String oneCardMoneyUrl= "http://203.0.113.10/app/appUserController/oneCardBalance.do"+"?userId="+userId;

        MyHttpUtil.getHttpUtil(MainApp.getContext(), oneCardMoneyUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }

            }

            @Override
            public void onSuccess(String con) {
                // The raw body goes to the Android log under the tag "yan" before
                // JsonParser.parser sees it, so rejected replies are logged too.
                Log.i("yan",con);
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson = new Gson();
                    // For this non-generic bean, the anonymous TypeToken gives the same result as
                    // passing the class.
                    OneCardMoneyBean oneCard = gson.fromJson(con, new TypeToken<OneCardMoneyBean>() {}.getType());
                    if (getView() != null) {

                        getView().onLoadSuccessResponse(oneCard);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // The text is fixed and ignores the HttpException and the string s.
                    getView().onFailure("访问异常");
                }
            }
        });

    }
}
