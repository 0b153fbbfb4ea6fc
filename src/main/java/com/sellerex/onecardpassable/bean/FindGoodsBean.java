package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of foundStores.do with status 2: nearby goods, shown with FindGoodsAdapter.
 */
public class FindGoodsBean {
    private List<LegouRecomGoodsBean> goodsArray;

    public List<LegouRecomGoodsBean> getGoodsArray() {
        return goodsArray;
    }
}
