/*
 * Declares two void calls with the same int, int, int, boolean shape, keyed by card id and user id
 * respectively, so swapped ids still compile; OneCardExpanseImpl is named behind them.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OneCardExpanseImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(OneCardExpanseImpl.class)
public interface OneCardExpenseI {
    void oneCardMoneyDetail(int cardId, int index, int type, boolean isMore);
    void ExchangeRecordDetail(int userId, int index, int type, boolean isMore);
}
