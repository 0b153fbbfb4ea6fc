/*
 * Loads two paged record lists for an ExchangeRecordView: the money entries of one card, keyed by
 * cardId, and a user's voucher records, keyed by userId. Both methods take the same path: a GET
 * URL with pageIndex, a fixed pageSize of 20 and a type value, then Gson parsing of an accepted
 * reply, then the view's onResp with isMore. A network failure shows a fixed toast and then ends
 * loading through onLoadComplete(isMore), the same call that onComplete makes.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.OneCardExpenseI;
import com.sellerex.onecardpassable.Presenter.model.view.ExchangeRecordView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.ExchangeRecordBean;
import com.sellerex.onecardpassable.bean.OneCardDetailBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class OneCardExpanseImpl extends BasePresenter<ExchangeRecordView> implements OneCardExpenseI {
    @Override
    public void oneCardMoneyDetail(int cardId, int index, int type, final boolean isMore) {
        // For cardId 12, index 1 and type 0 the query is
        // ?cardId=12&pageIndex=1&pageSize=20&type=0; type is passed through unchecked.
        String OneCardDetailUrl = "http://203.0.113.10/app/appUserController/cardMoney.do" + "?cardId=" + cardId
                + "&pageIndex=" + index + "&pageSize=20" + "&type=" + type;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), OneCardDetailUrl, new RequestHttpInterface() {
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
                    // onResp receives an OneCardDetailBean here and an ExchangeRecordBean below,
                    // so the view's onResp has to accept both types.
                    OneCardDetailBean detailBean = gson.fromJson(con, new TypeToken<OneCardDetailBean>() {}.getType());
                    if (getView() != null) {
                        getView().onResp(detailBean, isMore);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    ToastUtil.show(MainApp.getContext(), "网络异常，请稍候重试");
                    getView().onLoadComplete(isMore);
                }
            }
        });
    }

    @Override
    public void ExchangeRecordDetail(int userId, int index, int type, final boolean isMore) {
        // This uses the same query layout as oneCardMoneyDetail, but it is keyed by userId and
        // sent to the voucher record request.
        String RecordUrl = "http://203.0.113.10/app/appUserController/voucherRecord.do" + "?userId=" + userId
                + "&pageIndex=" + index + "&pageSize=20" + "&type=" + type;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), RecordUrl, new RequestHttpInterface() {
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
                    // If JsonParser.parser rejects the body, no onResp call is made.
                    ExchangeRecordBean recordBean = gson.fromJson(con, new TypeToken<ExchangeRecordBean>() {}.getType());
                    if (getView() != null) {
                        getView().onResp(recordBean, isMore);
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // The toast shows only when getView() is not null.
                    ToastUtil.show(MainApp.getContext(), "网络异常，请稍候重试");
                    getView().onLoadComplete(isMore);
                }
            }
        });
    }
}
