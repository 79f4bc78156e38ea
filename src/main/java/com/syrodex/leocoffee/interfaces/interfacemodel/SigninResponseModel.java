package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for the POST /mobile/mobile/signin reply: the login status ("success" when signed
 * in) and the signed-in user.
 */
public class SigninResponseModel {

    @SerializedName("login_status")
    @Expose
    private String loginStatus;

    @SerializedName("user")
    @Expose
    private User user = null;

    /**
     * Null when the reply has no "login_status" key.
     */
    public String getLoginStatus() {
        return loginStatus;
    }

    /**
     * Null when the reply has no "user" object.
     */
    public User getUser() {
        return user;
    }

    /**
     * The signed-in user: the values the app stores in its preferences.
     */
    public class User {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;

        @SerializedName("access_token")
        @Expose
        private String accessToken;

        public String getId() {
            return id;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getAccessToken() {
            return accessToken;
        }

    }

}
