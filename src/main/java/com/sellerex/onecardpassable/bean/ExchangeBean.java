package com.sellerex.onecardpassable.bean;

/**
 * Reply of voucher.do: the user's exchange points.
 */
public class ExchangeBean {
    private int integral;

    public int getIntegral() {
        return integral;
    }
}
