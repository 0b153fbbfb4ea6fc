/*
 * Two nested read-only holders for an order preview: the delivery address and one goods line. The
 * outer class has no fields of its own; the two nested types are used separately. No setters
 * exist, so once filled the values cannot be changed through this class.
 */
package com.sellerex.onecardpassable.bean;

import java.io.Serializable;

/**
 * Reply of the order preview; the presenter parses its addressObject and goodsObject one by one.
 */
public class CommitOrderBean {
    /**
     * Serializable: also handed to the address screen as the "addressId" extra.
     */
    public static class AddressObjectBean implements Serializable {
        /**
         * addressId is the value other screens use to identify this address.
         */
        private int addressId;
        private String addressname;
        private String phone;
        private String area;
        /**
         * area and address are kept as separate strings and are never joined here.
         */
        private String address;

        public int getAddressId() {
            return addressId;
        }

        public String getAddressname() {
            return addressname;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Holds one goods line of the preview; not Serializable, unlike the address type, so it cannot
     * go into an Intent extra as is.
     */
    public static class GoodsObjectBean {
        private String mainimg;
        private String name;
        /**
         * count and salesprice are stored apart; no line total is computed here.
         */
        private int count;
        private double salesprice;
        private String style;
        private String storename;

        public String getMainimg() {
            return mainimg;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public double getSalesprice() {
            return salesprice;
        }

        public String getStyle() {
            return style;
        }

        public String getStorename() {
            return storename;
        }
    }
}
