/*
 * Declares one void exchangeDetail call taking user id, index, type and an isMore flag, with
 * ExchangeDetailPresenterImpl named behind it.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ExchangeDetailPresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(ExchangeDetailPresenterImpl.class)
public interface ExchangeDetailI {
    void exchangeDetail(int userId,int index, int type, boolean isMore);
}
