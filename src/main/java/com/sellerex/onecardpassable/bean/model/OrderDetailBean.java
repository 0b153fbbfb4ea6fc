/*
 * Holds one order's buyer name and phone, two address strings, delivery time, order number, status
 * text and its goods list.
 */
package com.sellerex.onecardpassable.bean.model;

import com.sellerex.onecardpassable.bean.GoodsArrayBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the order detail; Serializable because it goes to the evaluation screen as the "orderDetail" extra.
 */
public class OrderDetailBean implements Serializable {
    private String username;
    private String userphone;
    private String address;
    private String deliveryaddress;
    private String deliverytime;
    private String ordernumber;
    /**
     * The status is text here, while OrderArrayBean keeps it as an int, so take care when
     * comparing the two.
     */
    private String orderstatus;
    /**
     * Because the whole bean is serialized into an extra, GoodsArrayBean must be Serializable as
     * well, or writing the extra fails.
     */
    private List<GoodsArrayBean> goodsArray;

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }

    public String getAddress() {
        return address;
    }

    public String getDeliveryaddress() {
        return deliveryaddress;
    }

    public String getDeliverytime() {
        return deliverytime;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public List<GoodsArrayBean> getGoodsArray() {
        return goodsArray;
    }
}
