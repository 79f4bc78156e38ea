package com.syrodex.leocoffee.models;

/**
 * Plain holder for one city of the store locator's city spinner: its id and its name.
 */
public class CityModel {

    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

}
