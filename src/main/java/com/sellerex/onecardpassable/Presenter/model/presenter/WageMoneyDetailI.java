package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.WageMoneyDetailPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(WageMoneyDetailPresenterImpl.class)
public interface WageMoneyDetailI {
    void wageMoneyDetail(int userId, int index, int type, boolean isMore);
    void rewardGetMoneyDetail(int userId, int index, int type, boolean isMore);
    /**
     * Unlike the two methods above, this one takes no index or isMore.
     */
    void myFexGetMoneyDetail(int userId, int type);
}
