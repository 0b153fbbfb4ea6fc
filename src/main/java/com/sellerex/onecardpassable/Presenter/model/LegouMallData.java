/*
 * Declares the callbacks a Legou mall screen implements on top of BaseListView: carousel ads,
 * navigation classes, recommended goods with an isMore flag, and the middle ad taken from a
 * TecsoBean.
 */
package com.sellerex.onecardpassable.Presenter.model;

import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.RecomGoodsBean;
import com.sellerex.onecardpassable.bean.TecsoBean;

import java.util.List;

public interface LegouMallData extends BaseListView{
	void loadAdData(List<LegouAdBean> models);
	void loadClassData(List<ClassBean> classList);
	void loadRecomeGoodsData(List<RecomGoodsBean> models, boolean isMore);
	void loadMiddleAd(TecsoBean tecsoBean);
}
