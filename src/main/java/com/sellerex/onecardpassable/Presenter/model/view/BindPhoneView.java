/*
 * Extends LoadView with onResult, which passes the string yzm and the int userisnull.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;

public interface BindPhoneView<D> extends LoadView<D> {

    void onResult(String yzm, int userisnull);

}
