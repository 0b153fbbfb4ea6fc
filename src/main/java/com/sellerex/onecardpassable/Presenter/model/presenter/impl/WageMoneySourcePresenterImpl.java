/*
 * Fetches one page of money-source records for a user and gives the parsed WageMoneySourceBean to
 * a WageMoneySourceView, together with the caller's isMore flag. Unlike the other presenters in
 * this package, onSuccess parses every body it receives without a JsonParser.parser check.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.WageMoneySourceI;
import com.sellerex.onecardpassable.Presenter.model.view.WageMoneySourceView;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.WageMoneySourceBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class WageMoneySourcePresenterImpl extends BasePresenter<WageMoneySourceView>
        implements WageMoneySourceI{
    @Override
    public void wageMoneySource(int userId, int index, final int type,final boolean isMore) {
        // userId 9, index 1 and type 0 give "userId=9&pageIndex=1&pageSize=20&type=0", with the
        // page size fixed at 20.
        String sourceUrl = "http://203.0.113.10/app/appUserController/moneySource.do?userId="+userId+"&pageIndex="+index+"&pageSize=20&type="+type;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), sourceUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }

            @Override
            public void onSuccess(String con) {
                // Every body goes straight to Gson: an empty string gives a null bean that is
                // still passed to onResp, and malformed JSON makes Gson throw JsonSyntaxException
                // inside this callback.
                WageMoneySourceBean sourceBean = new Gson().fromJson(con, WageMoneySourceBean.class);
                if (getView() != null) {
                    getView().onResp(sourceBean,isMore);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // The toast and onLoadComplete run only while a view is attached, and
                    // onLoadComplete gets the same isMore value as the request.
                    ToastUtil.show(MainApp.getContext(),"访问异常");
                    getView().onLoadComplete(isMore);
                }
            }
        });
    }
}
