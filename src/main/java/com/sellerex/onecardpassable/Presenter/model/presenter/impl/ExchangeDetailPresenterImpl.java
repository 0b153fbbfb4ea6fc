/*
 * Fetches one page of a user's voucher detail records, 20 at a time, and hands the decoded
 * ExchangeDetailBean to an ExchangeRecordView together with the caller's isMore flag. Network
 * failures show a toast and still end the view's loading state.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.sellerex.sellerex.Util.ToastUtil;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.ExchangeDetailI;
import com.sellerex.onecardpassable.Presenter.model.view.ExchangeRecordView;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.ExchangeDetailBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class ExchangeDetailPresenterImpl extends BasePresenter<ExchangeRecordView> implements ExchangeDetailI {
    @Override
    public void exchangeDetail(int userId, int index, int type, final boolean isMore) {
        // pageSize is fixed at 20 here, and only index and type come from the caller.
        final String detailUrl = "http://203.0.113.10/app/appUserController/voucherDetailed.do?userId=" + userId + "&pageIndex=" + index + "&pageSize=20&type=" + type;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), detailUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    // isMore is passed back unchanged, so the view knows which of its loads has
                    // finished.
                    getView().onLoadComplete(isMore);
                }
            }

            @Override
            public void onSuccess(String con) {
                // No JsonParser.parser check runs here, so every body goes straight to Gson.
                ExchangeDetailBean exchangeDetailBean = new Gson().fromJson(con, ExchangeDetailBean.class);
                if (getView() != null){
                    ((ExchangeRecordView)getView()).onResp(exchangeDetailBean, isMore);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // A toast takes the place of onFailure here, and onLoadComplete(isMore)
                    // follows so the view still leaves its loading state.
                    ToastUtil.show(MainApp.getContext(), "访问异常");
                    getView().onLoadComplete(isMore);
                }
            }
        });

    }
}
