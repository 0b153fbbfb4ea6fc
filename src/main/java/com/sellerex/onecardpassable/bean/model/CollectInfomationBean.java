/*
 * Wraps the list of collected articles, each reduced to its collection id and title.
 */
package com.sellerex.onecardpassable.bean.model;

import java.util.List;

/**
 * Reply of myCollection.do for collected articles.
 */
public class CollectInfomationBean {
    private List<InfomationBean> collectInfomation;

    public List<InfomationBean> getCollectInfomation() {
        return collectInfomation;
    }

    public static class InfomationBean {
        /**
         * Identifies the collection record itself; the row has no article id of its own.
         */
        private int collectionId;
        private String title;

        public int getCollectionId() {
            return collectionId;
        }

        public String getTitle() {
            return title;
        }
    }
}
