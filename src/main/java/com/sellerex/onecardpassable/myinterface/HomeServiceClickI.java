package com.sellerex.onecardpassable.myinterface;

import com.sellerex.onecardpassable.bean.ClassBean;

/**
 * 服务菜单点击监听接口
 */
public interface HomeServiceClickI {
    //按摩
    public void onAnmoClick(ClassBean bean);
    //维修
    public void onWeixiuClick(ClassBean bean);
    //厨师
    public void onChushiClick(ClassBean bean);
    //美业
    public void onMeiyeClick(ClassBean bean);
}
