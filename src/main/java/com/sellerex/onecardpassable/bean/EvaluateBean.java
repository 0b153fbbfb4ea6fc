/*
 * Read-only comment record with author nickname, text, chosen style and photo list. Being
 * Serializable, it can be carried in an Intent or Bundle.
 */
package com.sellerex.onecardpassable.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One goods comment; imgArray1 holds its photo URLs.
 */
public class EvaluateBean implements Serializable {
    private String nickname;
    private String content;
    private String style;
    /**
     * Null until filled, so check it before iterating.
     */
    private List<String> imgArray1;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getStyle() {
        return style;
    }

    public List<String> getImgArray1() {
        return imgArray1;
    }
}
