/*
 * Loads a user's commission summary with a GET carrying the user id and gives the parsed
 * WageMoneyBean to a WageMoneyLoadView. Completion goes to onLoadComplete, and the bean is
 * delivered only when JsonParser.parser accepts the body. Failures reach onFailure with a fixed
 * message string.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.WageMoneyI;
import com.sellerex.onecardpassable.Presenter.model.view.WageMoneyLoadView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.WageMoneyBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class WageMoneyPresenterImpl extends BasePresenter<WageMoneyLoadView> implements WageMoneyI {

    @Override
    public void wageMoney(int userId) {
        // userId 12 gives "commissionMoney.do?userId=12".
        String wageUrl = "http://203.0.113.10/app/appUserController/commissionMoney.do?userId="+userId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), wageUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    // A TypeToken of a non-generic class resolves to the same type as
                    // WageMoneyBean.class.
                    WageMoneyBean wageMoneyBean = new Gson().fromJson(con, new TypeToken<WageMoneyBean>() {
                    }.getType());
                    if (getView() != null) {
                        getView().onLoadSuccessResponse(wageMoneyBean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // No toast is shown; the view's onFailure receives the fixed message, and this
                    // branch does not call onLoadComplete.
                    getView().onFailure("访问异常");
                }
            }
        });
    }


}
