/*
 * Extends LoadView with submitSuc and submitErr, passing a success message or an error string.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;

public interface RequestReturnView<D> extends LoadView<D> {

    void submitSuc(String msg);

    void submitErr(String err);
}
