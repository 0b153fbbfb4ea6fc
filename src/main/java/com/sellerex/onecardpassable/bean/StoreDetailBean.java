/*
 * Read-only store page: name, score, person count, address, juli string, phone, coordinates,
 * collection flag, store images, goods cards and comments. Goods reuse RecomGoodsBean and comments
 * reuse EvaluateBean2, so those lists share types with other screens.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of the store detail; iscollection non-zero means collected.
 */
public class StoreDetailBean {
    private String storename;
    private float score;
    /**
     * personcount is a String and is shown as received.
     */
    private String personcount;
    private String address;
    private String juli;
    private String phone;
    /**
     * latitude and longitude are Strings here, unlike the doubles in PointLocationBean, so parse
     * them before any map or distance use.
     */
    private String latitude;
    private String longitude;
    private int iscollection;
    /**
     * Each list stays null until filled; check it before iterating.
     */
    private List<String> storeImgArray;
    private List<RecomGoodsBean> goodsArray;
    private List<EvaluateBean2> evaluateArray;

    public String getStorename() {
        return storename;
    }

    public float getScore() {
        return score;
    }

    public String getPersoncount() {
        return personcount;
    }

    public String getAddress() {
        return address;
    }

    public String getJuli() {
        return juli;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getIscollection() {
        return iscollection;
    }

    public List<String> getStoreImgArray() {
        return storeImgArray;
    }

    public List<RecomGoodsBean> getGoodsArray() {
        return goodsArray;
    }

    public List<EvaluateBean2> getEvaluateArray() {
        return evaluateArray;
    }
}
