package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.WageMoneySourcePresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(WageMoneySourcePresenterImpl.class)
public interface WageMoneySourceI {
    void wageMoneySource( int type, int additional,int userId, boolean isRefresh);
}
