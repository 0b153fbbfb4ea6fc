/*
 * Holds a list of score cards. Each card has a name, a card number and a money balance.
 */
package com.sellerex.onecardpassable.bean;

import java.util.List;

/**
 * Reply of myScorecards.do and of the sub-card edits.
 */
public class ScoreCardBean {
    /**
     * Null until filled; check it before iterating.
     */
    private List<CardArrayBean> cardArray;

    public List<CardArrayBean> getCardArray() {
        return cardArray;
    }

    public static class CardArrayBean {
        private String name;
        /**
         * cardnum is a String, so leading zeros are kept.
         */
        private String cardnum;
        private double money;

        public String getName() {
            return name;
        }

        public String getCardnum() {
            return cardnum;
        }

        public double getMoney() {
            return money;
        }
    }
}
