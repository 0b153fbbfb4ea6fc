/*
 * Callback set for the entertainment menu: each method handles one entry's tap and receives that
 * entry's ClassBean.
 */
package com.sellerex.onecardpassable.myinterface;

import com.sellerex.onecardpassable.bean.ClassBean;

/**
 * 娱乐菜单点击监听接口
 */
public interface EntertainmentMenuClickI {
    //运动
    public void onSportClick(ClassBean bean);
    //电影院
    public void onCinemaClick(ClassBean bean);
    /**
     * Gets the tapped entry's ClassBean, like every other method here.
     */
    public void onCSClick(ClassBean bean);
    //按摩
    public void onAnmoClick(ClassBean bean);
    public void onPabClick(ClassBean bean);
    //洗浴
    public void onShowerClick(ClassBean bean);
    //游戏
    public void onGamesClick(ClassBean bean);
    //乡村
    public void onVillageClick(ClassBean bean);
}
