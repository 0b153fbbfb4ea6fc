/*
 * Extends LoadView with three payment hand-offs: doWeiChat takes seven signing strings, doAlipay a
 * single sig and doYinLian a single tn.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;

public interface ChargeOneCardView<D> extends LoadView<D> {

    void doWeiChat(String appid,String partnerid,String prepayid,String noncestr,String timestamp,String packages,String sig);

    void doAlipay(String sig);

    void doYinLian(String tn);
}
