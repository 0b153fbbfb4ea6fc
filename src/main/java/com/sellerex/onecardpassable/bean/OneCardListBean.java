package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of merchants.do: the categories and areas to filter merchants by.
 */
public class OneCardListBean {
    private List<ClassBean> classArray;
    private List<AreaBean> areaList;

    public List<ClassBean> getClassArray() {
        return classArray;
    }

    public List<AreaBean> getAreaList() {
        return areaList;
    }
}
