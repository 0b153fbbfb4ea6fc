/*
 * Callbacks for a store-detail request: completion, failure without details, and success carrying
 * a StoreDetailBean.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.bean.StoreDetailBean;

public interface StoreDetailImpl {
    void onComplete();

    void onFailure();

    void onSuccess(StoreDetailBean data);
}
