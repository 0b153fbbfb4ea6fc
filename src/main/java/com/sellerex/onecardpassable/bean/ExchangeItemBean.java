/*
 * Read-only goods card for the exchange area: id, image, name, sales count and price.
 */
package com.sellerex.onecardpassable.bean;

/**
 * One goods of the exchange area.
 */
public class ExchangeItemBean {
    private int goodsId;
    private String mainimg;
    private String name;
    private int sales;
    /**
     * Price is a double; format it before display.
     */
    private double salesprice;

    /**
     * goodsId is the value to pass on when opening this goods.
     */
    public int getGoodsId() {
        return goodsId;
    }

    public String getMainimg() {
        return mainimg;
    }

    public String getName() {
        return name;
    }

    public int getSales() {
        return sales;
    }

    public double getSalesprice() {
        return salesprice;
    }
}
