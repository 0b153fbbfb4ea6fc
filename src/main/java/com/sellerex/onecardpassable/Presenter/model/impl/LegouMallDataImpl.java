/*
 * Same callbacks as LegouCityDataImpl but standalone rather than a BaseListView, and recommended
 * goods arrive as RecomGoodsBean, not LegouRecomGoodsBean.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;

import java.util.List;

public interface LegouMallDataImpl {
    void loadAdData(List<LegouAdBean> adBeanList);

    void loadClassData(List<ClassBean> classBeanList);

    void loadMiddleAd(TecsoBean tecsoBean);

    void loadRecomeGoodsData(List<RecomGoodsBean> recomGoodsBeanList, boolean isLoadMore);
}
