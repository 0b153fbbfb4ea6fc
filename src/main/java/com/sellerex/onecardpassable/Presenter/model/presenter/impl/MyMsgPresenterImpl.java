/*
 * Loads a user's system messages one page at a time and delivers them to a BaseListView. The
 * single GET request carries userId, pageIndex and a fixed pageSize of 10. An accepted reply
 * becomes a MessageBean passed to onResponseLData with the caller's isMore flag. Both onComplete
 * and onFailure end loading through onLoadComplete(isMore).
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.MyMsgI;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.MessageBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

/**
 * 系统消息
 */
public class MyMsgPresenterImpl extends BasePresenter<BaseListView> implements MyMsgI {
    @Override
    public void myMsg(int userId,int index,final boolean isMore) {
        // For userId 3 and index 1 the query reads ?userId=3&pageIndex=1&pageSize=10.
        String FenxUrl= "http://203.0.113.10/app/appUserController/messageSystem.do"+"?userId="+userId
                +"&pageIndex="+index+"&pageSize=10";
        MyHttpUtil.getHttpUtil(MainApp.getContext(), FenxUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    Gson gson = new Gson();
                    MessageBean bean=gson.fromJson(con,new TypeToken<MessageBean>(){}.getType());
                    if (getView() != null) {
                        getView().onResponseLData(bean, isMore);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // The toast sits inside the null check, so it does not appear when getView()
                    // returns null. It uses the application context, not the view.
                    ToastUtil.show(MainApp.getContext(), "访问异常");
                    getView().onLoadComplete(isMore);
                }
            }
        });

    }
}
