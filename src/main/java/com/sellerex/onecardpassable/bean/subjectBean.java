/*
 * Wraps the list of topics for the grid. Each SubjectArrayBean holds an id, title, image,
 * creation-time text and a pvnum count.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of subjectList.do for the topic grid.
 */
public class subjectBean {
    private List<SubjectArrayBean> subjectArray;

    public List<SubjectArrayBean> getSubjectArray() {
        return subjectArray;
    }

    public static class SubjectArrayBean {
        /**
         * The topic id, held as an int like subjectId in SubjectFindBean.
         */
        private int subjectId;
        private String title;
        private String img;
        private String createtime;
        /**
         * An int count, while createtime stays as server text.
         */
        private int pvnum;

        public int getSubjectId() {
            return subjectId;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getPvnum() {
            return pvnum;
        }
    }
}
