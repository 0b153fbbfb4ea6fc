/*
 * Loads collected articles and adds each article's title and collection id to the paired name and
 * id lists.
 */
package com.sellerex.onecardpassable.fragment.my;

import com.sellerex.onecardpassable.bean.model.CollectInfomationBean;

/**
 * 收藏的文章
 */
public class MyCollectionFragment3 extends CollectionFragment<CollectInfomationBean> {

    @Override
    protected void load() {
        presenter().collectioninfomation(userId, "1", "50", "3");
    }

    @Override
    protected void fill(CollectInfomationBean data) {
        // A missing article list leaves both lists untouched, so they stay the same length.
        if (data.getCollectInfomation() != null) {
            for (CollectInfomationBean.InfomationBean info : data.getCollectInfomation()) {
                names.add(info.getTitle());
                ids.add(info.getCollectionId());
            }
        }
    }
}
