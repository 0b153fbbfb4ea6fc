package com.sellerex.onecardpassable.bean;

/**
 * Reply of ptopPay.do (pay another user): the server's result message.
 */
public class PointPay {
    private String message;

    public String getMessage() {
        return message;
    }
}
