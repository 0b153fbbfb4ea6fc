/*
 * Declares one void applyVIP call taking user id, type, status and a double total price, backed by
 * ApplyVIPImpl.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ApplyVIPImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(ApplyVIPImpl.class)
public interface ApplyVIPI {
    void applyVIP(int userId,int type,int status,double totalprice);
}
