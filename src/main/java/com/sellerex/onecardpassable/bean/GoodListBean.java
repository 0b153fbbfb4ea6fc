package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of goods searches: one page of goods.
 */
public class GoodListBean {
    private List<RecomGoodsBean> goodsArray;

    public List<RecomGoodsBean> getGoodsArray() {
        return goodsArray;
    }
}
