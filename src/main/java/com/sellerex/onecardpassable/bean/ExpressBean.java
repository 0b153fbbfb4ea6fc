/*
 * Response holder carrying a code, a message and a list of couriers, each with an integer id and a
 * name. Both classes implement Serializable, so an instance can be serialized with its list,
 * provided the list implementation is itself serializable.
 */
package com.sellerex.onecardpassable.bean;

import java.io.Serializable;
import java.util.List;

public class ExpressBean implements Serializable{

    private String code;
    private String message;
    private List<CourierArrayBean> courierArray;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CourierArrayBean> getCourierArray() {
        return courierArray;
    }

    public void setCourierArray(List<CourierArrayBean> courierArray) {
        this.courierArray = courierArray;
    }

    /**
     * It is static nested, so serializing an entry does not pull in an enclosing ExpressBean.
     */
    public static class CourierArrayBean implements Serializable{

        private int courierId;
        private String couriername;

        public int getCourierId() {
            return courierId;
        }

        public void setCourierId(int courierId) {
            this.courierId = courierId;
        }

        public String getCouriername() {
            return couriername;
        }

        public void setCouriername(String couriername) {
            this.couriername = couriername;
        }
    }
}
