package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping for the cities reply of the store locator, an object holding the city list.
 */
public class CitiesModel {

    @SerializedName("cities")
    @Expose
    private List<City> cities = null;

    /**
     * Null when the reply has no "cities" key.
     */
    public List<City> getCities() {
        return cities;
    }

    /**
     * One city; its id is what the shop lookup is posted with.
     */
    public class City {

        @SerializedName("city_id")
        @Expose
        private String cityId;
        @SerializedName("name")
        @Expose
        private String name;

        public String getCityId() {
            return cityId;
        }

        public String getName() {
            return name;
        }

    }

}
