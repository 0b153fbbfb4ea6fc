/*
 * Declares one void wageMoney call keyed by an int user id, backed by WageMoneyPresenterImpl.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.WageMoneyPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(WageMoneyPresenterImpl.class)
public interface WageMoneyI {
    void wageMoney(int userId);
}
