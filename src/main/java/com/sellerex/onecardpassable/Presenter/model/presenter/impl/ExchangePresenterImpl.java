/*
 * Fetches a user's voucher overview with a single GET, decodes the reply with Gson into
 * ExchangeBean and passes it to an ExchangeView. Failures reach the view as one fixed message.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ExchangeI;
import com.sellerex.onecardpassable.Presenter.model.view.ExchangeView;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.ExchangeBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

import java.lang.reflect.Type;

public class ExchangePresenterImpl extends BasePresenter<ExchangeView> implements ExchangeI {
    @Override
    public void exchange(int userId) {
        // userId is appended as its decimal text, e.g. 3 gives "voucher.do?userId=3".
        final String exchangeUrl = "http://203.0.113.10/app/appUserController/voucher.do?userId=" + userId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), exchangeUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                // No JsonParser.parser check runs first, so any body Gson can decode reaches the
                // view.
                Gson gson=new Gson();
                // The token has no type arguments, so this decodes the same way ExchangeBean.class
                // would.
                Type type=new TypeToken<ExchangeBean>(){}.getType();
                ExchangeBean exchangeBean=gson.fromJson(con,type);
                if (getView() != null){
                    ((ExchangeView)getView()).onLoadSuccessResponse(exchangeBean);

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // Transport failures reach the view as onFailure with fixed text, and the
                    // exception itself is not passed on.
                    getView().onFailure("访问异常");
                }
            }
        });
    }
}
