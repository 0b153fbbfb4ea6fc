/*
 * Holder for a single image string with a getter and a setter.
 */
package com.sellerex.onecardpassable.bean;

public class AdImg {
    String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
