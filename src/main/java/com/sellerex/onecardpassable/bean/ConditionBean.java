/*
 * Groups three lists of filter options. Each styleArray entry holds a list of ConditionItemBean
 * children. Each styleArray1 entry adds a name to such a child list. areaList holds AreaBean
 * entries. The setters store the given lists as they are, and unset lists stay null.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

public class ConditionBean {
    List<styleArray> styleArray;
    List<styleArray1> styleArray1;
    List<AreaBean> areaList;

    public List<styleArray> getStyleArray() {
        return styleArray;
    }

    public void setStyleArray(List<styleArray> styleArray) {
        this.styleArray = styleArray;
    }

    public List<styleArray1> getStyleArray1() {
        return styleArray1;
    }

    public void setStyleArray1(List<styleArray1> styleArray1) {
        this.styleArray1 = styleArray1;
    }

    public List<AreaBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaBean> areaList) {
        this.areaList = areaList;
    }

    /**
     * This is a static nested class, so it can be created without an outer ConditionBean; it holds
     * only the child list.
     */
    public static class styleArray {
        List<ConditionItemBean> childname;

        public List<ConditionItemBean> getChildname() {
            return childname;
        }

        public void setChildname(List<ConditionItemBean> childname) {
            this.childname = childname;
        }
    }

    /**
     * It differs from styleArray only by the extra name string.
     */
    public static class styleArray1 {
        String name;
        List<ConditionItemBean> childname;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ConditionItemBean> getChildname() {
            return childname;
        }

        public void setChildname(List<ConditionItemBean> childname) {
            this.childname = childname;
        }

    }
}
