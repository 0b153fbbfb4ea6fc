/*
 * Callback set for the home menu: each method handles one entry's tap and receives that entry's
 * ClassBean.
 */
package com.sellerex.onecardpassable.myinterface;

import com.sellerex.onecardpassable.bean.ClassBean;

/**
 * 首页菜单点击监听接口
 */
public interface HomeMenuClickInterface {
    //分类
    public void onClassifyClick(ClassBean bean);
    //推荐
    public void onNewsRecomClick(ClassBean bean);
    /**
     * Receives the tapped entry's ClassBean, as the other methods do.
     */
    public void onPublishCityClick(ClassBean bean);
    //社区生活
    public void onShequLifeClick(ClassBean bean);
    //兑换中心
    public void onExchangeClick(ClassBean bean);
    //乐购同城
    public void onLeGouCityClick(ClassBean bean);
    //一卡通
    public void onOneCardClick(ClassBean bean);
    //一卡通充值
    public void onOneCardRechargeClick(ClassBean bean);

}
