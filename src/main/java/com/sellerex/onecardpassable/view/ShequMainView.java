/*
 * Extends the generic list view contract with callbacks for the banner ads, category menu and
 * middle ad that the community home page loads separately from its list.
 */
package com.sellerex.onecardpassable.view;

import com.sellerex.onecardpassable.base.mvp.BaseListView;
import com.sellerex.onecardpassable.bean.ClassBean;
import com.sellerex.onecardpassable.bean.LegouAdBean;
import com.sellerex.onecardpassable.bean.TecsoBean;

import java.util.List;

/**
 * 社区生活首页的视图接口：轮播广告、分类菜单、中间广告和推荐列表
 */
public interface ShequMainView<T> extends BaseListView<T> {

    void loadAdData(List<LegouAdBean> adList);

    void loadClassData(List<ClassBean> classList);

    void loadMiddleAd(TecsoBean bean);
}
