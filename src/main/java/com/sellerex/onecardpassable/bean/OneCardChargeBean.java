package com.sellerex.onecardpassable.bean;

/**
 * Reply of topUpPage.do: the card to recharge.
 */
public class OneCardChargeBean {
    private String cardnum;
    private int cardId;

    public String getCardnum() {
        return cardnum;
    }

    public int getCardId() {
        return cardId;
    }
}
