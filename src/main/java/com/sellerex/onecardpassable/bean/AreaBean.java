/*
 * Holder for one area string, used as an entry in ConditionBean's area list.
 */
package com.sellerex.onecardpassable.bean;

public class AreaBean {
    String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
