/*
 * Extends the list view contract with separate callbacks for goods and store search results, each
 * with an isMore flag.
 */
package com.sellerex.onecardpassable.view;

import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.FindStoreBean;
import com.sellerex.onecardpassable.bean.GoodListBean;

/**
 * 搜索页的视图接口：商品结果和商家结果分开回调
 */
public interface SearchListView extends BaseListView {

    void onGoodsData(GoodListBean response, boolean isMore);

    void onStoreData(FindStoreBean response, boolean isMore);
}
