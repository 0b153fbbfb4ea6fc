package com.sellerex.onecardpassable.myinterface;

import com.sellerex.onecardpassable.bean.ClassBean;

/**
 * 同城商城菜单点击监听接口
 */
public interface CityMallMenuClickI {
    //食品
    public void onfoodClick(ClassBean bean);
    //玩具
    public void onToysClick(ClassBean bean);
    //饮料
    public void ondrinksClick(ClassBean bean);
    //清洁
    public void oncleanClick(ClassBean bean);
    //零食
    public void onsnacktClick(ClassBean bean);
    //分类
    public void onCategoryClick(ClassBean bean);
    //家居
    public void onjiajuClick(ClassBean bean);
    //打扮
    public void ondressupClick(ClassBean bean);
}
