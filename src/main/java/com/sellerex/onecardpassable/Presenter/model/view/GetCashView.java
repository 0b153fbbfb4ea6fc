package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.UserBankCardBean;

public interface GetCashView<D> extends LoadView<D> {

    void Resp(UserBankCardBean userBankCardBean);

    /**
     * Delivers the card number, bankId and cardid as separate strings.
     */
    void onBankDataResult(String cardNum, String bankId, String cardid);
}
