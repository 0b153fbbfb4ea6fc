/*
 * Community screen callbacks: search and back carry no data, while a menu tap passes the entry's
 * ClassBean.
 */
package com.sellerex.onecardpassable.myinterface;

import com.sellerex.onecardpassable.bean.ClassBean;

/**
 * 社区监听接口
 */
public interface ShequMenuClickI {
    public void onSearch();
    public void onBack();
    //菜单监听
    public void onMenuClick(ClassBean bean);
}
