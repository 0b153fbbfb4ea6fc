/*
 * Wraps the list of collected goods, each with its collection id, name and sales price.
 */
package com.sellerex.onecardpassable.bean.model;

import java.util.List;

/**
 * Reply of myCollection.do for collected goods.
 */
public class CollectGoodsBean {
    private List<CollectGoodBean> collectGoods;

    public List<CollectGoodBean> getCollectGoods() {
        return collectGoods;
    }

    public static class CollectGoodBean {
        /**
         * This is the collection entry's id; the row carries no separate goods id.
         */
        private int collectionId;
        private String name;
        private double salesprice;

        public int getCollectionId() {
            return collectionId;
        }

        public String getName() {
            return name;
        }

        public double getSalesprice() {
            return salesprice;
        }
    }
}
