package com.sellerex.onecardpassable.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of myAddress.do: one page of the user's shipping addresses.
 */
public class AddressBean {
    private List<AddressArrayBean> addressArray;

    public List<AddressArrayBean> getAddressArray() {
        return addressArray;
    }

    /**
     * Serializable: the edit screen gets it whole as the "addressId" extra; isdefault 1 marks the default.
     */
    public static class AddressArrayBean implements Serializable {
        private int addressId;
        private String name;
        private String phone;
        private String area;
        private String address;
        private int isdefault;

        public int getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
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

        public int getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(int isdefault) {
            this.isdefault = isdefault;
        }
    }
}
