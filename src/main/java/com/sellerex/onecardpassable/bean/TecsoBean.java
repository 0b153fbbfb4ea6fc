/*
 * Response holder combining a code, a message, an adimg string, a url with an integer urlorid, and
 * three lists. classArray, goodsArray and imgArray hold ClassBean, RecomGoodsBean and LegouAdBean
 * entries. Each list stays null unless its setter runs, so iterating an unset list throws a
 * NullPointerException.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

public class TecsoBean {

    private String adimg;
    private String code;
    private String message;
    /**
     * url and urlorid are stored side by side, but nothing in this class links them.
     */
    private String url;
    private int urlorid;
    private List<ClassBean> classArray;
    private List<RecomGoodsBean> goodsArray;
    private List<LegouAdBean> imgArray;

    public String getAdimg() {
        return adimg;
    }

    public void setAdimg(String adimg) {
        this.adimg = adimg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrlorid() {
        return urlorid;
    }

    public void setUrlorid(int urlorid) {
        this.urlorid = urlorid;
    }

    public List<ClassBean> getClassArray() {
        return classArray;
    }

    public void setClassArray(List<ClassBean> classArray) {
        this.classArray = classArray;
    }

    public List<RecomGoodsBean> getGoodsArray() {
        return goodsArray;
    }

    public void setGoodsArray(List<RecomGoodsBean> goodsArray) {
        this.goodsArray = goodsArray;
    }

    public List<LegouAdBean> getImgArray() {
        return imgArray;
    }

    public void setImgArray(List<LegouAdBean> imgArray) {
        this.imgArray = imgArray;
    }
}
