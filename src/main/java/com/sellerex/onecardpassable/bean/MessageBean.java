/*
 * Holds one page of notices. Each notice has a title, a time and the text.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of messageSystem.do: one page of notices.
 */
public class MessageBean {
    /**
     * Null until filled; check it before iterating.
     */
    private List<MessageArrayBean> messageArray;

    public List<MessageArrayBean> getMessageArray() {
        return messageArray;
    }

    public static class MessageArrayBean {
        private String title;
        /**
         * Kept as the received string; no date parsing happens here.
         */
        private String createtime;
        private String message;

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getMessage() {
            return message;
        }
    }
}
