/*
 * Read-only snapshot of one goods page: image gallery, name, two prices, sales, score, collection
 * flag, comments, detail images and parameter images. No setters exist, so a change such as
 * collecting needs a fresh copy or screen-side state.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of goodsDetails.do; iscollection 1 means collected, userId 0 means no owning store user.
 */
public class GoodDetailBean {
    /**
     * All list fields stay null until filled; check each one before iterating.
     */
    private List<String> imgArray;
    private int isfahuo;
    /**
     * storeId is the value to pass on when opening the owning store.
     */
    private int storeId;
    private int userId;
    private String name;
    private double salesprice;
    /**
     * costprice is a second price kept apart from salesprice; nothing here compares or derives
     * them.
     */
    private double costprice;
    private int sales;
    private float score;
    private int iscollection;
    /**
     * Reuses EvaluateBean, so each entry can be passed on as a Serializable extra.
     */
    private List<EvaluateBean> evaluateArray;
    private List<String> detailsArray;
    private List<String> paraimgArray;

    public List<String> getImgArray() {
        return imgArray;
    }

    public int getIsfahuo() {
        return isfahuo;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public double getSalesprice() {
        return salesprice;
    }

    public double getCostprice() {
        return costprice;
    }

    public int getSales() {
        return sales;
    }

    public float getScore() {
        return score;
    }

    public int getIscollection() {
        return iscollection;
    }

    public List<EvaluateBean> getEvaluateArray() {
        return evaluateArray;
    }

    public List<String> getDetailsArray() {
        return detailsArray;
    }

    public List<String> getParaimgArray() {
        return paraimgArray;
    }
}
