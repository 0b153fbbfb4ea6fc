package com.sellerex.onecardpassable.myinterface;

import com.sellerex.onecardpassable.bean.ClassBean;

/**
 * 一卡通主界面菜单点击监听接口
 */
public interface OneCardHomeInterface {
    //酒店
    public void OnHotelMenuClick(ClassBean bean);
    //美容
    public void OnBeautyMenuClick(ClassBean bean);
    //美食
    public void OnCateMenuClick(ClassBean bean);
    //游戏
    public void OnGameMenuClick(ClassBean bean);
    //自助餐
    public void OnBuffetMenuClick(ClassBean bean);
    //KTV
    public void OnKtvMenuClick(ClassBean bean);
    //旅游
    public void OnTravelMenuClick(ClassBean bean);
    //电影
    public void OnMoveMenuClick(ClassBean bean);
}
