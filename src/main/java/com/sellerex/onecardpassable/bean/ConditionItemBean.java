package com.sellerex.onecardpassable.bean;

/**
 * One choice of a filter list: an id and its text; check is the row's tick.
 */
public class ConditionItemBean {
    private int styleId;
    private String value;
    private boolean check;

    public ConditionItemBean(int styleId, String value) {
        this.styleId = styleId;
        this.value = value;
    }

    public int getStyleId() {
        return styleId;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
