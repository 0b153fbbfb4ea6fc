/*
 * Mutable holder for one location fix: latitude and longitude as doubles, plus province, city,
 * district, street and a full address string. Every field has a setter, so one instance can be
 * filled step by step or updated by a later fix.
 */
package com.sellerex.onecardpassable.bean;

/**
 * The last location fix: coordinates and address parts.
 */
public class PointLocationBean {
    /**
     * latitude and longitude default to 0.0 until set; the string fields default to null.
     */
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * addr is stored apart from the address parts and is not built from them here.
     */
    private String addr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
