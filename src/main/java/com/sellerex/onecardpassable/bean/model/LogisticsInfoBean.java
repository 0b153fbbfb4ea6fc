package com.sellerex.onecardpassable.bean.model;

/**
 * Reply of courierinfo.do: the courier and tracking number of an order's shipment.
 */
public class LogisticsInfoBean {
    private String couriername;
    private String couriernumber;

    public String getCouriername() {
        return couriername;
    }

    public String getCouriernumber() {
        return couriernumber;
    }
}
