/*
 * Declares one void oneCard call keyed by an int user id, backed by OneCardImpl.
 */
package com.sellerex.onecardpassable.Presenter.model.presenter;

import com.sellerex.onecardpassable.Presenter.model.presenter.impl.OneCardImpl;
import com.sellerex.onecardpassable.base.mvp.Implement;

@Implement(OneCardImpl.class)
public interface OneCardI {
    void oneCard(int userId);
}
