package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.UserBankCardBean;

/**
 * onSaveResult passes message, cardnumber, bankId and cardId, in that order.
 */
public interface GetMoneyView<D> extends LoadView<D> {
    void onSaveResult(String message, String cardnumber, String bankId, String cardId);
    void onRequestBankData(UserBankCardBean userBankCardBean);

}
