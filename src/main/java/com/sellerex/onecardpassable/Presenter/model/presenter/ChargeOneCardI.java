package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ChargeOneCardImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(ChargeOneCardImpl.class)
public interface ChargeOneCardI {
    void chargeOneCard(int userId);
    /**
     * charge takes totalprice as a double, unlike chargeOneCard, which takes only an int userId.
     */
    void charge(int type,double totalprice,int userId,int cardId,String giveType,String ylhzh);
}
