package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of subjectList.do for the news list.
 */
public class NewsFindBean {
    private List<SubjectFindBean> subjectArray;

    public List<SubjectFindBean> getSubjectArray() {
        return subjectArray;
    }
}
