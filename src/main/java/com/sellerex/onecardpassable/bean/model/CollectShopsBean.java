/*
 * Wraps the list of collected stores. Each CollectStoreBean pairs a collection id with the store's
 * id, name, image and score, plus a mutable checked flag.
 */
package com.sellerex.onecardpassable.bean.model;

import java.util.List;

/**
 * Reply of myCollection.do for collected one-card shops.
 */
public class CollectShopsBean {
    private List<CollectStoreBean> collectStore;

    public List<CollectStoreBean> getCollectStore() {
        return collectStore;
    }

    /**
     * checked is the edit-mode tick, kept only on the client.
     */
    public static class CollectStoreBean {
        /**
         * collectionId and storeId differ. Use collectionId for the collection entry and storeId
         * for the store itself.
         */
        private int collectionId;
        private int storeId;
        private String storename;
        private String storeimg;
        private float score;
        /**
         * Starts false for each parsed row unless the reply sets it. It is the only field with a
         * setter, so it is the one piece of state the client changes.
         */
        private boolean checked;

        public int getCollectionId() {
            return collectionId;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStorename() {
            return storename;
        }

        public String getStoreimg() {
            return storeimg;
        }

        public float getScore() {
            return score;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
