/*
 * Declares one void wageMoneySource call taking user id, index, type and isMore, backed by
 * WageMoneySourcePresenterImpl.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.WageMoneySourcePresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(WageMoneySourcePresenterImpl.class)
public interface WageMoneySourceI {
    void wageMoneySource( int userId, int index,int type, boolean isMore);
}
