package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.UserBankCardBean;

public interface GetCashView<D> extends LoadView<D> {

    void Resp(UserBankCardBean userBankCardBean);

    /**
     * Delivers the name, card number and rollOutId as separate strings.
     */
    void onBankDataResult(String name, String bankCardNo, String rollOutId);
}
