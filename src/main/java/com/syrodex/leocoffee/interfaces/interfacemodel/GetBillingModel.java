/*
 * Maps billing data exchanged as JSON through Gson: an outer id plus a list of GetBillingDetails.
 * Each entry holds one person's name, two street address lines, city, state, zip code and phone.
 * All values are Strings, with snake_case JSON keys mapped to camelCase fields by @SerializedName.
 * Getters pass each field through Utils.getValidString, and setters store the argument unchanged.
 */
package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrodex.leocoffee.helpers.Utils;

import java.util.List;

public class GetBillingModel {

    @SerializedName("id")
    @Expose
    private String id;
    private List<GetBillingDetails> billingDetailsList = null;

    public String getId() {
        return Utils.getValidString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * One billing address record. Its id is separate from the outer GetBillingModel id, and both
     * map to the JSON key id at their own nesting level.
     */
    public class GetBillingDetails {

        @SerializedName("id")
        @Expose
        @SuppressWarnings("unused")
        private String id;
        @SerializedName("first_name")
        @Expose
        @SuppressWarnings("unused")
        private String firstName;
        @SerializedName("last_name")
        @Expose
        @SuppressWarnings("unused")
        private String lastName;
        /**
         * street_address_1 and street_address_2 are kept as two separate lines; no code here joins
         * them or requires the second one.
         */
        @SerializedName("street_address_1")
        @Expose
        @SuppressWarnings("unused")
        private String streetAddress1;
        @SerializedName("street_address_2")
        @Expose
        @SuppressWarnings("unused")
        private String streetAddress2;
        @SerializedName("city")
        @Expose
        @SuppressWarnings("unused")
        private String city;
        @SerializedName("state")
        @Expose
        @SuppressWarnings("unused")
        private String state;
        /**
         * Zip code and phone stay Strings, so a zip code such as 02134 keeps its leading zero
         * because it is never converted to a number.
         */
        @SerializedName("zip_code")
        @Expose
        @SuppressWarnings("unused")
        private String zipCode;
        @SerializedName("phone")
        @Expose
        @SuppressWarnings("unused")
        private String phone;

        public String getId() {
            return Utils.getValidString(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFirstName() {
            return Utils.getValidString(firstName);
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return Utils.getValidString(lastName);
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getStreetAddress1() {
            return Utils.getValidString(streetAddress1);
        }

        public void setStreetAddress1(String streetAddress1) {
            this.streetAddress1 = streetAddress1;
        }

        public String getStreetAddress2() {
            return Utils.getValidString(streetAddress2);
        }

        public void setStreetAddress2(String streetAddress2) {
            this.streetAddress2 = streetAddress2;
        }

        public String getCity() {
            return Utils.getValidString(city);
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getState() {
            return Utils.getValidString(state);
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getZipCode() {
            return Utils.getValidString(zipCode);
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }

        public String getPhone() {
            return Utils.getValidString(phone);
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

    }
}
