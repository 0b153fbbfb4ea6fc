/*
 * Declares a single void exchange call keyed by an int user id, with ExchangePresenterImpl named
 * as its implementation.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.ExchangePresenterImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(ExchangePresenterImpl.class)
public interface ExchangeI {
    void exchange(int userId);
}
