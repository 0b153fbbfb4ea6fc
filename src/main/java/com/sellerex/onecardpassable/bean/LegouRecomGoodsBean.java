/*
 * Flat holder for one recommended goods entry: an id, a name, a main image string, a store name,
 * an address, a juli string and two prices. The prices are doubles, so values such as 0.1 are
 * stored in binary floating point and sums of them can show rounding error.
 */
package com.sellerex.onecardpassable.bean;

public class LegouRecomGoodsBean {

    /**
     * costprice and salesprice default to 0.0 when never set, which cannot be told apart from a
     * real zero price.
     */
    private double costprice;
    private int goodsId;
    private String juli;
    private String mainimg;
    private String name;
    private double salesprice;
    private String storename;
    private String address;  //地址
    public double getCostprice() {
        return costprice;
    }

    public void setCostprice(double costprice) {
        this.costprice = costprice;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getMainimg() {
        return mainimg;
    }

    public void setMainimg(String mainimg) {
        this.mainimg = mainimg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getSalesprice() {
        return salesprice;
    }

    public void setSalesprice(double salesprice) {
        this.salesprice = salesprice;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
