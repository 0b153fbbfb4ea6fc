/*
 * Extends LoadView with two string callbacks, editCollection and faile, each passed a message.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;

public interface CollectView<D> extends LoadView<D> {
    void editCollection(String msg);

    void faile(String msg);
}
