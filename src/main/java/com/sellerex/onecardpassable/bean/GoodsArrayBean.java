/*
 * Read-only goods line of an order: goods id, name, chosen style, store name, quantity and price.
 * Serializable lets an order list of these be put into an Intent.
 */
package com.sellerex.onecardpassable.bean;

import java.io.Serializable;

/**
 * One goods line of an order; Serializable because orders travel in intents.
 */
public class GoodsArrayBean implements Serializable {
    private int goodsId;
    private String name;
    private String style;
    private String storename;
    /**
     * count and salesprice stay separate; a line total such as 2 x 9.5 = 19.0 is left to callers.
     */
    private int count;
    private double salesprice;

    public int getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public String getStorename() {
        return storename;
    }

    public int getCount() {
        return count;
    }

    public double getSalesprice() {
        return salesprice;
    }
}
