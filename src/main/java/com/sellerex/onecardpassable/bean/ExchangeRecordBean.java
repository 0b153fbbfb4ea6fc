/*
 * Holds one page of exchange rows. Each row has a time, a message and a score, all kept as
 * strings.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of voucherRecord.do (exchange records): one row per exchange.
 */
public class ExchangeRecordBean {
    /**
     * Null until filled; check it before iterating.
     */
    private List<RecordArrayBean> recordArray;

    public List<RecordArrayBean> getRecordArray() {
        return recordArray;
    }

    public static class RecordArrayBean {
        private String createtime;
        private String message;
        /**
         * score is a String, so parse it before doing any arithmetic.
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
