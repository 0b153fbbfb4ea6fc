/*
 * Holds one page of money records for several different replies. Each row has a time, a message
 * and a double amount.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of rewardMoneyDetailed.do / paycardMoney.do / xfcardMoney.do: one page of money records.
 */
public class RewardMoneyDetailBean {
    /**
     * Null until filled; check it before iterating.
     */
    private List<RewardArrayBean> rewardArray;

    public List<RewardArrayBean> getRewardArray() {
        return rewardArray;
    }

    public static class RewardArrayBean {
        private String createtime;
        private String message;
        /**
         * A double, so format it before showing it as money.
         */
        private double money;

        public String getCreatetime() {
            return createtime;
        }

        public String getMessage() {
            return message;
        }

        public double getMoney() {
            return money;
        }
    }
}
