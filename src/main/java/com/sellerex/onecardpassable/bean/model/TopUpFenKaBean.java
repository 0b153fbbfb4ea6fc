/*
 * Plain mutable holder for a card number, a code and two double amounts, one for a main card and
 * one for a time card, read and written through its getters and setters.
 */
package com.sellerex.onecardpassable.bean.model;

public class TopUpFenKaBean {
    private String cardnum;
    private String code;
    /**
     * Both amounts are doubles, so they read 0.0 until set and carry binary floating-point
     * rounding.
     */
    private double maincard;
    private double timecard;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCardnum() {
        return cardnum;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }

    public double getMaincard() {
        return maincard;
    }

    public void setMaincard(double maincard) {
        this.maincard = maincard;
    }

    public double getTimecard() {
        return timecard;
    }

    public void setTimecard(double timecard) {
        this.timecard = timecard;
    }
}
