/*
 * Read-only topic comment with avatar, nickname, time and text.
 */
package com.sellerex.onecardpassable.bean;

/**
 * One comment of a topic; content arrives URL-encoded.
 */
public class NewsCommentBean {
    private String headimg;
    private String nickname;
    private String createtime;
    private String content;

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreatetime() {
        return createtime;
    }

    /**
     * Returns the stored text as is; no decoding happens here.
     */
    public String getContent() {
        return content;
    }
}
