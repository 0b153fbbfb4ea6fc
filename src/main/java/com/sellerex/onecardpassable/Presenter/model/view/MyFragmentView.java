/*
 * Adds nothing to LoadView beyond binding its data type parameter D.
 */
package com.sellerex.onecardpassable.Presenter.model.view;

import com.sellerex.onecardpassable.base.mvp.LoadView;

public interface MyFragmentView<D> extends LoadView<D> {

}
