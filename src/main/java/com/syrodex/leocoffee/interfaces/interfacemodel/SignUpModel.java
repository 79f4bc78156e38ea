/*
 * Holds sign-up data for Gson: the first and last name, email, password and subscribe values sent,
 * and a successfully value returned. All are Strings; getters pass fields through
 * Utils.getValidString, while setters store them unchanged.
 */
package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrodex.leocoffee.helpers.Utils;

public class SignUpModel {

    @SerializedName("firstname")
    @Expose
    private String firstname;

    @SerializedName("lastname")
    @Expose
    private String lastname;

    /**
     * As in the login model, the JSON key is upper-case EMAIL, and Gson matches it exactly.
     */
    @SerializedName("EMAIL")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * subscribe is a String, not a boolean, so whatever text the caller sets is passed on as is.
     */
    @SerializedName("subscribe")
    @Expose
    private String subscribe;

    @SerializedName("successfully")
    @Expose
    private String successfully;

    /**
     * Builds the text from the raw fields, not the getters, so a null field prints as the word
     * null, for example firstname='null'. The successfully field is left out.
     */
    @Override
    public String toString() {
        return "SignUpModel{" +
            "firstname='" + firstname + '\'' +
            ", lastname='" + lastname + '\'' +
            ", EMAIL='" + email + '\'' +
            ", password='" + password + '\'' +
            ", subscribe='" + subscribe + '\'' +
            '}';
    }

    public String getFirstname() {
        return Utils.getValidString(firstname);
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return Utils.getValidString(lastname);
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return Utils.getValidString(email);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return Utils.getValidString(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSubscribe() {
        return Utils.getValidString(subscribe);
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public String getSuccessfully() {
        return Utils.getValidString(successfully);
    }

    public void setSuccessfully(String successfully) {
        this.successfully = successfully;
    }

}
