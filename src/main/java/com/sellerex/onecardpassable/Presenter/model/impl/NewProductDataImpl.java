/*
 * BaseListView generic over item type D for a new-product screen, adding a LegouAdBean ad list and
 * one TecsoBean middle ad.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.TecsoBean;

import java.util.List;

public interface NewProductDataImpl<D> extends BaseListView<D>{
    void loadAdData(List<LegouAdBean> adBeanList);

    void loadMiddleAd(TecsoBean tecsoBean);
}
