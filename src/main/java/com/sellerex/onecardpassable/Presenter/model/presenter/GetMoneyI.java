/*
 * Declares three void calls: GetMoney takes money and bankId as Strings, while requestGetAccount
 * and displayEditAccount each take an Android Context; GetMoneyImpl is named behind them.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import android.content.Context;
import android.view.View;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.GetMoneyImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(GetMoneyImpl.class)
public interface GetMoneyI {
    void GetMoney(int userId,String money, String bankId,int type);
    void requestGetAccount(Context context, int userId);
    void displayEditAccount(Context context, View parent,int type);

}
