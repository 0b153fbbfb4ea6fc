/*
 * Callback set for the shopping screen's top bar and menu entries.
 */
package com.sellerex.onecardpassable.myinterface;

import com.sellerex.onecardpassable.bean.ClassBean;

/**
 * 乐购菜单点击监听接口
 */
public interface LegouMenuClickI {
    /**
     * Search and back carry no data, unlike the menu methods below, which get the tapped entry's
     * ClassBean.
     */
    public void onSearch();
    public void onBack();
    //推荐
    public void onNewsRecomClick(ClassBean bean);
    //分类
    public void onCategoryClick(ClassBean bean);
    //同城
    public void onTongChengClick(ClassBean bean);
    //乐购超市
    public void onLegouMarketClick(ClassBean bean);
    //外卖
    public void onWaiMaiClick(ClassBean bean);

}
