/*
 * Holds one page of team members. Each member has a userId, a nickname and an avatar.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of myTeam.do: one page of team members.
 */
public class MyTeamBean {
    /**
     * Null until filled; check it before iterating.
     */
    private List<ComArrayBean> comArray;

    public List<ComArrayBean> getComArray() {
        return comArray;
    }

    public static class ComArrayBean {
        /**
         * userId is the value to pass when asking for that member's records.
         */
        private int userId;
        private String nickname;
        private String headimg;

        public int getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
