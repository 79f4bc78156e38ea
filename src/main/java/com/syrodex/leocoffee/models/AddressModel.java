package com.syrodex.leocoffee.models;

/**
 * Plain holder for one billing or shipping address, filled from the address lists of the profile
 * and checkout screens. Every value is kept as the String it was set with.
 */
public class AddressModel {

    /**
     * Left null on purpose: checkout's "--Select--" entry sets a null id, and its spinner listener
     * tells that entry apart by getId() == null.
     */
    private String id;
    /**
     * The names and street lines start as "" because the address rows and checkout join them with
     * concat, which throws on a null on either side.
     */
    private String firstName = "";
    private String lastName = "";
    private String streetAddress1 = "";
    private String streetAddress2 = "";
    private String city;
    private String state;
    private String country;
    private String countryId;
    private String zipCode;
    private String phoneNo;
    /**
     * Shipping addresses only: "1" business, "2" residential.
     */
    private String type;
    /**
     * 1 while the row is in edit mode, 0 otherwise. A primitive, so it is 0 until set.
     */
    private int isEditted = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIsEditted() {
        return isEditted;
    }

    public void setIsEditted(int isEditted) {
        this.isEditted = isEditted;
    }

}
