/*
 * Serializable holder for a code, a badge string and three money amounts: commission, history and
 * this month. historyMoney and thisMonth are declared below the commission accessors but work the
 * same way. All three amounts are doubles that default to 0.0.
 */
package com.sellerex.onecardpassable.bean;

import java.io.Serializable;

public class MyFenxBean  implements Serializable {


    private String code;
    private String badge;
    private double commissionmoney;

    public double getCommissionmoney() {
        return commissionmoney;
    }

    public void setCommissionmoney(double commissionmoney) {
        this.commissionmoney = commissionmoney;
    }

    private double historyMoney;
    private double thisMonth;

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public double getHistoryMoney() {
        return historyMoney;
    }

    public void setHistoryMoney(double historyMoney) {
        this.historyMoney = historyMoney;
    }

    public double getThisMonth() {
        return thisMonth;
    }

    public void setThisMonth(double thisMonth) {
        this.thisMonth = thisMonth;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
