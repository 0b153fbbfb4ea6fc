/*
 * Holds one page of commission rows for a team member. Each row has a time, a money amount and an
 * obtained amount.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of hisPage.do: a team member's commission records.
 */
public class HisPageBean {
    /**
     * Null until filled; check it before iterating.
     */
    private List<ComArrayBean> comArray;

    public List<ComArrayBean> getComArray() {
        return comArray;
    }

    public static class ComArrayBean {
        private String createtime;
        private double money;
        /**
         * obtainmoney is kept apart from money; no relation between the two is computed here.
         */
        private double obtainmoney;

        public String getCreatetime() {
            return createtime;
        }

        public double getMoney() {
            return money;
        }

        public double getObtainmoney() {
            return obtainmoney;
        }
    }
}
