/*
 * Fetches paged money-detail records for a card from one of two endpoints and gives each page to
 * an ExchangeRecordView. rewardMoneyDetail queries the paycardMoney endpoint and xfcardMoney
 * queries the xfcardMoney endpoint. Both send the card id, page index, a fixed page size of 20 and
 * the type, and both parse the reply into the same RewardMoneyDetailBean. The caller's isMore flag
 * is sent back in every view call so the view can tell which request a reply answers.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.RewardsMoneyDetailI2;
import com.sellerex.onecardpassable.Presenter.model.view.ExchangeRecordView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.RewardMoneyDetailBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class RewardsMoneyDetailPresenterImpl2 extends BasePresenter<ExchangeRecordView>
        implements RewardsMoneyDetailI2 {
    @Override
    public void rewardMoneyDetail(int cardId, int index, final int type,final boolean isMore) {
        // cardId 3, index 1 and type 0 give "cardId=3&pageIndex=1&pageSize=20&type=0".
        String detailUrl = "http://203.0.113.10/app/appUserController/paycardMoney.do?cardId="+cardId+"&pageIndex="+index+"&pageSize=20&type="+type;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), detailUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }

            @Override
            public void onSuccess(String con) {
                // A body that JsonParser.parser rejects produces no onResp call.
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    RewardMoneyDetailBean detailBean = new Gson().fromJson(con, RewardMoneyDetailBean.class);
                    if (getView() != null) {
                        getView().onResp(detailBean,isMore);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // The toast and onLoadComplete both sit inside the view check, so neither
                    // happens once getView() returns null.
                    ToastUtil.show(MainApp.getContext(),"访问异常");
                    getView().onLoadComplete(isMore);
                }
            }
        });
    }

    @Override
    public void xfcardMoney(int cardId, int index, int type, final boolean isMore) {
        String detailUrl = "http://203.0.113.10/app/appUserController/xfcardMoney.do?cardId="+cardId+"&pageIndex="+index+"&pageSize=20&type="+type;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), detailUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete(isMore);
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    // This uses the same bean type as rewardMoneyDetail, so replies from both
                    // endpoints reach the view through one onResp signature.
                    RewardMoneyDetailBean detailBean = new Gson().fromJson(con, RewardMoneyDetailBean.class);
                    if (getView() != null) {
                        getView().onResp(detailBean,isMore);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    ToastUtil.show(MainApp.getContext(),"访问异常");
                    getView().onLoadComplete(isMore);
                }
            }
        });
    }
}
