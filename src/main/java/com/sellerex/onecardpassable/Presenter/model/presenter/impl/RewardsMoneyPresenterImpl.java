/*
 * Loads a user's reward-money summary with a GET carrying the user id and gives the parsed
 * RewardMoneyBean to a RewardMoneyLoadView. Completion goes to onLoadComplete, and the bean is
 * delivered only after JsonParser.parser accepts the body. A failure reaches onFailure with a
 * fixed message string.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellerex.onecardpassable.MainApp;
import com.sellerex.onecardpassable.Presenter.model.presenter.RewardsMoneyI;
import com.sellerex.onecardpassable.Presenter.model.view.RewardMoneyLoadView;
import com.sellerex.onecardpassable.api.JsonParser;
import com.sellerex.onecardpassable.api.MyHttpUtil;
import com.sellerex.onecardpassable.base.mvp.BasePresenter;
import com.sellerex.onecardpassable.bean.RewardMoneyBean;
import com.sellerex.onecardpassable.myinterface.RequestHttpInterface;
import com.lidroid.xutils.exception.HttpException;

public class RewardsMoneyPresenterImpl extends BasePresenter<RewardMoneyLoadView> implements RewardsMoneyI {

    @Override
    public void rewardMoney(int userId) {
        // userId 7 gives "rewardMoney.do?userId=7".
        String RewardMoneyUrl = "http://203.0.113.10/app/appUserController/rewardMoney.do?userId="+userId;
        MyHttpUtil.getHttpUtil(MainApp.getContext(), RewardMoneyUrl, new RequestHttpInterface() {
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().onLoadComplete();
                }
            }

            @Override
            public void onSuccess(String con) {
                if (JsonParser.parser(MainApp.getContext(), con)) {
                    // The TypeToken names a non-generic class, so Gson resolves it to the same
                    // type as RewardMoneyBean.class.
                    RewardMoneyBean rewardMoneyBean = new Gson().fromJson(con, new TypeToken<RewardMoneyBean>() {
                    }.getType());
                    if (getView() != null) {
                        getView().onLoadSuccessResponse(rewardMoneyBean);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (getView() != null) {
                    // No toast is shown here; the view's onFailure receives the fixed message, and
                    // this branch does not call onLoadComplete.
                    getView().onFailure("访问异常");
                }
            }
        });
    }
}
