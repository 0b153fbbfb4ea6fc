/*
 * Holder for a code and one double rewardmoney amount, which defaults to 0.0 when unset. It has
 * the same shape as WageMoneyBean.
 */
package com.sellerex.onecardpassable.bean;

public class RewardMoneyBean {

    private String code;
    private double rewardmoney;

    public double getRewardmoney() {
        return rewardmoney;
    }

    public void setRewardmoney(double rewardmoney) {
        this.rewardmoney = rewardmoney;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
