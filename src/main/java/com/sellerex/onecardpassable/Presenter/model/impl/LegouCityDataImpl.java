/*
 * Raw-typed BaseListView for a Legou city screen that also receives ads, classes, one TecsoBean
 * middle ad, and recommended goods with a load-more flag.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.LegouRecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;

import java.util.List;

public interface LegouCityDataImpl extends BaseListView{
    void loadAdData(List<LegouAdBean> adBeanList);

    void loadClassData(List<ClassBean> classBeanList);

    void loadMiddleAd(TecsoBean tecsoBean);

    void loadRecomeGoodsData(List<LegouRecomGoodsBean> recomGoodsBeanList, boolean isLoadMore);

}
