/*
 * Declares one void rewardMoneyDetail call taking user id, index, type and isMore, backed by
 * RewardsMoneyDetailPresenterImpl.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.RewardsMoneyDetailPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(RewardsMoneyDetailPresenterImpl.class)
public interface RewardsMoneyDetailI {
    void rewardMoneyDetail(int userId, int index, int type, boolean isMore);
}
