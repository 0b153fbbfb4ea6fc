/*
 * Read-only store comment record with nickname, text, name and photo list; Serializable, so it can
 * be put into an Intent or Bundle.
 */
package com.sellerex.onecardpassable.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One store comment; img holds its photo URLs.
 */
public class EvaluateBean2 implements Serializable {
    private String nickname;
    private String content;
    private String name;
    /**
     * Null until filled; check it before iterating.
     */
    private List<String> img;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public List<String> getImg() {
        return img;
    }
}
