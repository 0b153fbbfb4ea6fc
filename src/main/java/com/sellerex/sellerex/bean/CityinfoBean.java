package com.sellerex.sellerex.bean;

/**
 * One city of the city picker.
 */
public class CityinfoBean {
    private String city_name;

    public String getCity_name() {
        return city_name;
    }
}
