package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ChargeOneCardImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(ChargeOneCardImpl.class)
public interface ChargeOneCardI {
    void chargeOneCard(int type);
    /**
     * charge takes the amount as a double, unlike chargeOneCard, which takes only an int.
     */
    void charge(int type,double amount,int source,int payType,String key,String msg);
}
