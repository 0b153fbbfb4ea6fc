/*
 * Read-only holder for the payout card: cardId, username, cardnumber, backId, backname, whereitis,
 * and three image strings (frontimg, reverseimg, cardimg).
 */
package com.sellerex.onecardpassable.bean;

/**
 * Reply of editAccountPage.do: the payout card; an empty cardnumber means none is bound.
 */
public class UserBankCardBean {
    /**
     * The card id is a String here, unlike the int ids in the other beans.
     */
    private String cardId;
    private String username;
    /**
     * An empty value here, not a missing object, marks that no card is bound, so check it before
     * relying on the other fields.
     */
    private String cardnumber;
    private String backId;
    private String backname;
    private String whereitis;
    private String frontimg;
    private String reverseimg;
    private String cardimg;

    public String getCardId() {
        return cardId;
    }

    public String getUsername() {
        return username;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public String getBackId() {
        return backId;
    }

    public String getBackname() {
        return backname;
    }

    public String getWhereitis() {
        return whereitis;
    }

    public String getFrontimg() {
        return frontimg;
    }

    public String getReverseimg() {
        return reverseimg;
    }

    public String getCardimg() {
        return cardimg;
    }
}
