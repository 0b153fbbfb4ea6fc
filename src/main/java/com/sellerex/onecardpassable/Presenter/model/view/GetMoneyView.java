package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;
import com.sellerex.onecardpassable.bean.UserBankCardBean;

/**
 * onSaveResult passes userID, bankCardNo, bankName and phone, in that order.
 */
public interface GetMoneyView<D> extends LoadView<D> {
    void onSaveResult(String userID, String bankCardNo, String bankName, String phone);
    void onRequestBankData(UserBankCardBean userBankCardBean);

}
