/*
 * Holds one store's id, name, image, two money strings, address, juli text and a float score. It
 * exposes them only through getters, so a store cannot be changed once its fields are filled.
 */
package com.sellerex.onecardpassable.bean;

/**
 * One store of a store list (storeArray entry).
 */
public class StoreInfoBean {
    private int storeId;
    private String storename;
    private String img;
    private String money;
    private String money2;
    private String address;
    private String juli;
    /**
     * Kept as a float, unlike the text fields above, so callers can use it as a number directly.
     */
    private float score;

    public int getStoreId() {
        return storeId;
    }

    public String getStorename() {
        return storename;
    }

    public String getImg() {
        return img;
    }

    public String getMoney() {
        return money;
    }

    public String getMoney2() {
        return money2;
    }

    public String getAddress() {
        return address;
    }

    public String getJuli() {
        return juli;
    }

    public float getScore() {
        return score;
    }
}
