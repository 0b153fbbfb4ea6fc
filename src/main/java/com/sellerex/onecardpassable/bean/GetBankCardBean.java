/*
 * Response holder with a code and a list of bank entries, each pairing an integer backId with a
 * backname. Unlike ExpressBean it does not implement Serializable, so it cannot be passed where
 * Serializable is required.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

public class GetBankCardBean {

    private String code;
    private List<BackArrayBean> backArray;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BackArrayBean> getBackArray() {
        return backArray;
    }

    public void setBackArray(List<BackArrayBean> backArray) {
        this.backArray = backArray;
    }

    public static class BackArrayBean {

        /**
         * backId defaults to 0 when it is never set.
         */
        private int backId;
        private String backname;

        public int getBackId() {
            return backId;
        }

        public void setBackId(int backId) {
            this.backId = backId;
        }

        public String getBackname() {
            return backname;
        }

        public void setBackname(String backname) {
            this.backname = backname;
        }
    }
}
