package com.sellerex.onecardpassable.bean;

/**
 * One banner: image, target (a link or a goods id) and urlorid (1 link, 2 goods).
 */
public class LegouAdBean {
    private String img;
    private String url;
    private int urlorid;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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
}
