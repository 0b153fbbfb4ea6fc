/*
 * View callback receiving one GoodDetailBean of goods information.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.bean.GoodDetailBean;

public interface GoodDetailImpl {
    void loadGoodsInfo(GoodDetailBean goodDetailBean);
}
