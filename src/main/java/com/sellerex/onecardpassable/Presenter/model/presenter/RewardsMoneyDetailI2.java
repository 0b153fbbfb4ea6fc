/*
 * Declares rewardMoneyDetail keyed by card id, unlike the same-named method in
 * RewardsMoneyDetailI, which takes a user id; xfcardMoney shares its shape.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.RewardsMoneyDetailPresenterImpl2;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(RewardsMoneyDetailPresenterImpl2.class)
public interface RewardsMoneyDetailI2 {
    void rewardMoneyDetail(int cardId, int index, int type, boolean isMore);
    void xfcardMoney(int cardId, int index, int type, boolean isMore);
}
