/*
 * Declares three void calls whose arguments are all Strings; PointImpl is imported from the
 * model.impl package rather than presenter.impl.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.impl.PointImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(PointImpl.class)
public interface PointI {
    void requestAuthCode(String phone);
    void personInfo(String userId);
    void pointPay(String userid, String belongId, String money);
}
