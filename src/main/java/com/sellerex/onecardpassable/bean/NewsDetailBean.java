/*
 * Holds one topic's title, time, image and body with its comment list. Each comment is a
 * NewsCommentBean.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of subjectDetails.do: one topic and its comments.
 */
public class NewsDetailBean {
    private String title;
    private String createtime;
    private String img;
    /**
     * Returned unchanged; any decoding or rendering is left to callers.
     */
    private String content;
    /**
     * Null until filled; check it before iterating.
     */
    private List<NewsCommentBean> commentsArray;

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public List<NewsCommentBean> getCommentsArray() {
        return commentsArray;
    }
}
