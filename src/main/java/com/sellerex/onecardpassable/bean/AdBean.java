package com.sellerex.onecardpassable.bean;

/**
 * One ad of the one-card pages; filled by hand from imgArray (img, url, urlorid).
 */
public class AdBean {
    private String imgUrl;
    private String linkUrl;
    private int urlorid;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getUrlorid() {
        return urlorid;
    }

    public void setUrlorid(int urlorid) {
        this.urlorid = urlorid;
    }
}
