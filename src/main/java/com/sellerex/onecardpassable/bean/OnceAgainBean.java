/*
 * Reorder data holding the receiver's name, phone and address plus the goods lines to buy again.
 * The outer object is passed whole between screens.
 */
package com.sellerex.onecardpassable.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of againOrder.do; Serializable because it is handed to the order screen as the "OnceAgainBean" extra.
 */
public class OnceAgainBean implements Serializable {
    private String username;
    private String userphone;
    private String address;
    /**
     * Java serialization also writes every list element, so OrderArrayBean must stay Serializable,
     * or putting the outer object into an Intent fails with NotSerializableException.
     */
    private List<OrderArrayBean> orderArray;

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }

    public String getAddress() {
        return address;
    }

    public List<OrderArrayBean> getOrderArray() {
        return orderArray;
    }

    /**
     * A read-only goods line: id, name, image, style, price and count.
     */
    public static class OrderArrayBean implements Serializable {
        private int goodsId;
        private String name;
        private String mainimg;
        private String style;
        private double salesprice;
        /**
         * count and salesprice stay separate; any total is computed by callers.
         */
        private int count;

        public int getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public String getMainimg() {
            return mainimg;
        }

        public String getStyle() {
            return style;
        }

        public double getSalesprice() {
            return salesprice;
        }

        public int getCount() {
            return count;
        }
    }
}
