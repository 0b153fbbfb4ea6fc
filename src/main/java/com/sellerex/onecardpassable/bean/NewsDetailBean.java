package com.sellerex.onecardpassable.bean;

/**
 * Reply of subjectDetails.do (one topic); no code in the tree reads its fields yet.
 */
public class NewsDetailBean {
}
