/*
 * Extends LoadView with payment hand-offs shaped like ChargeOneCardView's: doWeiChat takes seven
 * strings, doAlipay an info string and doYinLian a msg string.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;

public interface PayResult<D> extends LoadView<D> {


    void doWeiChat(String appid,String partnerid,String prepayid,String noncestr,String timestamp,String packages,String sig);

    void doAlipay(String info);

    void doYinLian(String msg);

}
