package com.syrodex.leocoffee.models;

/**
 * Plain holder for one shop of the store locator: its name, address and coordinates. The id, state
 * and phone are stored but nothing reads them back.
 */
public class ShopModel {

    private String shopId;
    private String shopName;
    /**
     * Coordinates in degrees, used for the map marker and the camera target.
     */
    private double lat;
    private double lon;
    private String city;
    private String stateName;
    private String phoneNo;
    private String zipCode;
    private String streetAddress1;
    private String streetAddress2;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public void setStreetAddress1(String streetAddress1) {
        this.streetAddress1 = streetAddress1;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public void setStreetAddress2(String streetAddress2) {
        this.streetAddress2 = streetAddress2;
    }

}
