package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.WageMoneyDetailPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(WageMoneyDetailPresenterImpl.class)
public interface WageMoneyDetailI {
    void wageMoneyDetail(int bdwdepoint, int type, int userId, boolean isRefresh);
    void rewardGetMoneyDetail(int bdwdepoint, int type, int userId, boolean isRefresh);
    /**
     * Unlike the two methods above, this one takes no bdwdepoint or isRefresh.
     */
    void myFexGetMoneyDetail(int type, int userId);
}
