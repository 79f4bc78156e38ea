package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping for the POST /mobile/mobile/location reply, an object holding the shops of one
 * city.
 */
public class LocationListModel {

    @SerializedName("locations")
    @Expose
    private List<Location> locations = null;

    /**
     * Null when the reply has no "locations" key.
     */
    public List<Location> getLocations() {
        return locations;
    }

    /**
     * One shop. Every value is a String; latitude and longitude are decimal degrees as text, which
     * the map screen parses.
     */
    public class Location {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state_name")
        @Expose
        private String stateName;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("zipcode")
        @Expose
        private String zipcode;
        @SerializedName("street_address_1")
        @Expose
        private String streetAddress1;
        @SerializedName("street_address_2")
        @Expose
        private String streetAddress2;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getCity() {
            return city;
        }

        public String getStateName() {
            return stateName;
        }

        public String getPhone() {
            return phone;
        }

        public String getZipcode() {
            return zipcode;
        }

        public String getStreetAddress1() {
            return streetAddress1;
        }

        public String getStreetAddress2() {
            return streetAddress2;
        }

    }

}
