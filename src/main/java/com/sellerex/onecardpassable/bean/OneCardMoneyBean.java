/*
 * Holder for a code, an integer cardId, a cardnum string and two double amounts, vipcardmoney and
 * rewardmoney. Because the card number is a String, leading zeros are kept. The int and double
 * fields default to zero when unset.
 */
package com.sellerex.onecardpassable.bean;

public class OneCardMoneyBean {

    private String code;

    private int cardId;

    private String cardnum;
    private double vipcardmoney;
    private double rewardmoney;

    public double getVipcardmoney() {
        return vipcardmoney;
    }

    public void setVipcardmoney(double vipcardmoney) {
        this.vipcardmoney = vipcardmoney;
    }

    public double getRewardmoney() {
        return rewardmoney;
    }

    public void setRewardmoney(double rewardmoney) {
        this.rewardmoney = rewardmoney;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
