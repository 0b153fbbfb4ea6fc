/*
 * Read-only goods card: id, name, image and two prices. It also serves as the element type for
 * StoreDetailBean's goods list and other goods lists, so a change to its fields affects them all.
 */
package com.sellerex.onecardpassable.bean;

import java.io.Serializable;

/**
 * One goods of a goods list (goodsArray entry).
 */
public class RecomGoodsBean implements Serializable {
    private int goodsId;
    private String name;
    private String mainimg;
    private double salesprice;
    /**
     * costprice is kept apart from salesprice; nothing here relates the two.
     */
    private double costprice;

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getMainimg() {
        return mainimg;
    }

    public double getSalesprice() {
        return salesprice;
    }

    public double getCostprice() {
        return costprice;
    }
}
