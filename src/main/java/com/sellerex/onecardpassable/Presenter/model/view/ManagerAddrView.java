/*
 * Extends BaseListView with chooseResult, reporting an int position, and defaultResult, reporting
 * a message string.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.BaseListView;

public interface ManagerAddrView<D> extends BaseListView<D> {

    void chooseResult(int pos);

    void defaultResult(String msg);
}
