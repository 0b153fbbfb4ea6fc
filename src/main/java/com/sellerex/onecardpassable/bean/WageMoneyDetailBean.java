/*
 * Response holder with a code and a list of withdrawal entries. Each entry records an applytime
 * string, a double money amount and a remark. The time stays a raw string, so sorting or comparing
 * entries by time first requires parsing it.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

public class WageMoneyDetailBean {

    private String code;
    private List<WithdrawalArrayBean> withdrawalArray;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<WithdrawalArrayBean> getWithdrawalArray() {
        return withdrawalArray;
    }

    public void setWithdrawalArray(List<WithdrawalArrayBean> withdrawalArray) {
        this.withdrawalArray = withdrawalArray;
    }

    /**
     * Static nested entry class that can be created without an outer WageMoneyDetailBean.
     */
    public static class WithdrawalArrayBean {

        private String applytime;
        private double money;
        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApplytime() {
            return applytime;
        }

        public void setApplytime(String applytime) {
            this.applytime = applytime;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
