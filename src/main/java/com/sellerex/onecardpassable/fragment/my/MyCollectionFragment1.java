/*
 * Loads collected goods through the shared collection presenter and turns each good into a display
 * name with its sale price and a matching collection id.
 */
package com.sellerex.onecardpassable.fragment.my;

import com.sellerex.onecardpassable.bean.model.CollectGoodsBean;

/**
 * 收藏的商品
 */
public class MyCollectionFragment1 extends CollectionFragment<CollectGoodsBean> {

    @Override
    protected void load() {
        presenter().collectiongoods(userId, "1", "50", "1");
    }

    @Override
    protected void fill(CollectGoodsBean data) {
        if (data.getCollectGoods() != null) {
            for (CollectGoodsBean.CollectGoodBean good : data.getCollectGoods()) {
                // names and ids grow in step, so index i of both refers to the same good; a good
                // named Tea priced 12 gives "Tea  ¥12".
                names.add(good.getName() + "  ¥" + good.getSalesprice());
                ids.add(good.getCollectionId());
            }
        }
    }
}
