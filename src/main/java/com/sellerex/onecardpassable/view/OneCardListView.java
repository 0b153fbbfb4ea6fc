/*
 * Callbacks the presenter uses to hand the store list screen its category list, area list, a page
 * of stores with an isMore flag, load completion and a failure message.
 */
package com.sellerex.onecardpassable.view;

import com.sellerex.onecardpassable.base.mvp.BaseView;
import com.sellerex.onecardpassable.bean.AreaBean;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.FindStoreBean;

import java.util.List;

/**
 * 一卡通商家列表的视图接口（OneCardBusinessPresenter）
 */
public interface OneCardListView extends BaseView {

    void getClassArray(List<ClassBean> classArray);

    void getAreaArray(List<AreaBean> areaList);

    void onResult(List<FindStoreBean.StoreArrayBean> storeArray, boolean isMore);

    void onLoadComplete(boolean isMore);

    void onFailure(String msg);
}
