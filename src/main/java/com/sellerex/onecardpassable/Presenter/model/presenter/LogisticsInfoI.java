/*
 * Declares one void courierinfo call that takes only an int order id, with LogisticsInfoImpl named
 * behind it.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.LogisticsInfoImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(LogisticsInfoImpl.class)
public interface LogisticsInfoI {
    void courierinfo(int orderId);
}
