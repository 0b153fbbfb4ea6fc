/*
 * Declares one void rewardMoney call keyed by an int user id, with RewardsMoneyPresenterImpl named
 * as its implementation.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.RewardsMoneyPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(RewardsMoneyPresenterImpl.class)
public interface RewardsMoneyI {
    void rewardMoney(int userId);
}
