package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.RewardsMoneyDetailPresenterImpl2;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(RewardsMoneyDetailPresenterImpl2.class)
public interface RewardsMoneyDetailI2 {
    void rewardMoneyDetail(int paramsVal, int additional, int userId, boolean isRefresh);
    /**
     * Takes the same four parameters as rewardMoneyDetail, in the same order.
     */
    void xfcardMoney(int paramsVal, int additional, int userId, boolean isRefresh);
}
