/*
 * Carries one news row's id, title, creation time text, comment count and image, all read-only
 * through getters.
 */
package com.sellerex.onecardpassable.bean;

/**
 * One news row.
 */
public class SubjectFindBean {
    private int subjectId;
    private String title;
    private String createtime;
    /**
     * A plain count, while createtime stays as text.
     */
    private int commentsnum;
    private String img;

    public int getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getCommentsnum() {
        return commentsnum;
    }

    public String getImg() {
        return img;
    }
}
