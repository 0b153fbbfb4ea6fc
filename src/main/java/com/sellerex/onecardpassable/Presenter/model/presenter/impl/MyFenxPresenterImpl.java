/*
 * Fetches a user's distribution data for a MyFenxView with one GET request keyed by userId and
 * turns an accepted reply into a MyFenxBean. onComplete ends the loading state and onSuccess
 * delivers the bean. onFailure gives the view a fixed message and does not call onLoadComplete.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.MyFexI;
import com.sellerex.onecardpassable.Presenter.model.view.MyFenxView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.MyFenxBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class MyFenxPresenterImpl extends BasePresenter<MyFenxView> implements MyFexI {
    @Override
    public void myFex(int userId) {

        String FenxUrl= "http://203.0.113.10/app/appUserController/myDistribution.do"+"?userId="+userId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenxUrl, new RequestHttpInterface() {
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
                    // Gson maps straight onto the class here, and the bean is built only when
                    // JsonParser.parser accepts the body.
                    MyFenxBean fenxBean = gson.fromJson(con, MyFenxBean.class);
                    if (getView() != null) {
                        getView().onLoadSuccessResponse(fenxBean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // The message is fixed text and ignores both the HttpException and the string
                    // s.
                    getView().onFailure("访问异常");
                }
            }
        });

    }
}
