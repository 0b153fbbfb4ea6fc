package com.sellerex.onecardpassable.myinterface;

/**
 * 地址管理的回调接口
 */
public interface ManagerAddrInterface {

    //设置成默认地址
    public void setDefaultAddr(int pos);
    //删除地址
    public void deleteAddr(int pos);
}
