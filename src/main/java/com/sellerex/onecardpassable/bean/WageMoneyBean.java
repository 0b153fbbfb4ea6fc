/*
 * Holder for a code and one double commissionmoney amount, which defaults to 0.0. It has the same
 * layout as RewardMoneyBean apart from the field name.
 */
package com.sellerex.onecardpassable.bean;

public class WageMoneyBean {

    private String code;
    private double commissionmoney;

    public double getCommissionmoney() {
        return commissionmoney;
    }

    public void setCommissionmoney(double commissionmoney) {
        this.commissionmoney = commissionmoney;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
