/*
 * Holds one page of stores as a list of read-only rows. Each row carries id, image, name, two
 * money strings, address, a juli string and a float score. Several different replies are mapped to
 * this one shape.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of store searches (findGoods.do, foundStores.do, findfood.do): one page of stores.
 */
public class FindStoreBean {
    /**
     * Null until filled; an empty result must be checked before iterating.
     */
    private List<StoreArrayBean> storeArray;

    public List<StoreArrayBean> getStoreArray() {
        return storeArray;
    }

    public static class StoreArrayBean {
        /**
         * storeid is written in lower case here, unlike storeId in other holders.
         */
        private int storeid;
        private String img;
        private String storename;
        /**
         * money and money2 are Strings, so they must be parsed before any numeric use.
         */
        private String money;
        private String money2;
        private String address;
        private String juli;
        /**
         * A float, suited to a rating bar that takes floats.
         */
        private float score;

        public int getStoreid() {
            return storeid;
        }

        public String getImg() {
            return img;
        }

        public String getStorename() {
            return storename;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney2() {
            return money2;
        }

        public String getAddress() {
            return address;
        }

        public String getJuli() {
            return juli;
        }

        public float getScore() {
            return score;
        }
    }
}
