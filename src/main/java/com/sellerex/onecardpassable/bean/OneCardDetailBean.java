/*
 * Holds one page of card spending rows. Each row has a time, a message and a money amount.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of cardMoney.do (card spending): one row per spending.
 */
public class OneCardDetailBean {
    /**
     * Null until filled; check it before iterating.
     */
    private List<DetailArrayBean> detailArray;

    public List<DetailArrayBean> getDetailArray() {
        return detailArray;
    }

    public static class DetailArrayBean {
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
