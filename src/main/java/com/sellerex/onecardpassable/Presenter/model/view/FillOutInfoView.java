/*
 * Extends LoadView with logistics, passing a logistics string, and faile, passing an error string.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;

public interface FillOutInfoView<D> extends LoadView<D> {
    void logistics(String logistics);

    void faile(String err);
}
