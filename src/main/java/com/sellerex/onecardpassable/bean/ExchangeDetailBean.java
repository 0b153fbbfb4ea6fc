/*
 * Holds one page of point records as a list of rows. Each row has a time, a message and a score,
 * all kept as strings.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of voucherDetailed.do: one page of point records.
 */
public class ExchangeDetailBean {
    /**
     * Null until filled, so an empty page must be checked before iterating.
     */
    private List<IntegralArrayBean> integralArray;

    public List<IntegralArrayBean> getIntegralArray() {
        return integralArray;
    }

    public static class IntegralArrayBean {
        private String createtime;
        private String message;
        /**
         * score is a String; parse it before any arithmetic.
         */
        private String score;

        public String getCreatetime() {
            return createtime;
        }

        public String getMessage() {
            return message;
        }

        public String getScore() {
            return score;
        }
    }
}
