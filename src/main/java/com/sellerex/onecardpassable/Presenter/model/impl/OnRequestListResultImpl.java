/*
 * Generic list-result callback; both methods say whether the load was a load-more.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import java.util.List;

public interface OnRequestListResultImpl<D> {
    void onResult(List<D> result, boolean isLoadMore);
    void onLoadComplete(boolean isLoadMore);
}
