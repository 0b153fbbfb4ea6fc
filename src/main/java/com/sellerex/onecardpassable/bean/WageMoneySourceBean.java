/*
 * Wraps the list of commission contributors. Each ComArrayBean holds a nickname, a head image, and
 * the money and obtainmoney amounts as doubles.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of moneySource.do: who earned the commission.
 */
public class WageMoneySourceBean {
    /**
     * Stays null when the reply has no such array, so check it before iterating.
     */
    private List<ComArrayBean> comArray;

    public List<ComArrayBean> getComArray() {
        return comArray;
    }

    public static class ComArrayBean {
        private String nickname;
        private String headimg;
        private double money;
        private double obtainmoney;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public double getMoney() {
            return money;
        }

        public double getObtainmoney() {
            return obtainmoney;
        }
    }
}
