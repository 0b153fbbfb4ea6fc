/*
 * Raw-typed BaseListView for a OneCard home page that receives an ad image string, classes, and
 * recommended stores; the store list is declared as ArrayList, so callers must pass that concrete
 * type.
 */
package com.sellerex.onecardpassable.Presenter.model.impl;

import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.StoreInfoBean;

import java.util.ArrayList;
import java.util.List;

public interface OneCardHomePageImpl extends BaseListView{
    void loadAdImageStr(String AdImageStr);

    void loadClassData(List<ClassBean> ClassBeanList);

    void loadRecomeStoreData(ArrayList<StoreInfoBean> RecomeStoreInfoList, boolean isLoadMore);
}
