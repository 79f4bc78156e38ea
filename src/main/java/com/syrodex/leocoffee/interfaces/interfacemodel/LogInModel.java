/*
 * Carries login data through Gson: the email and password sent, and the user block and
 * login_status returned. String getters pass values through Utils.getValidString, while the user
 * object is returned as stored.
 */
package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrodex.leocoffee.helpers.Utils;

public class LogInModel {

    /**
     * Gson matches keys by exact spelling, so the payload must use upper-case EMAIL here, not
     * email.
     */
    @SerializedName("EMAIL")
    @Expose
    private String email;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("user")
    @Expose
    private User user = null;

    @SerializedName("login_status")
    @Expose
    private String loginStatus;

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

    public String getLoginStatus() {
        return Utils.getValidString(loginStatus);
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    /**
     * Unlike the String getters, this returns the raw field. It stays null when the response has
     * no user key, so callers check it before reading the id or access token.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public class User {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("access_token")
        @Expose
        private String accessToken;

        public String getId() {
            return Utils.getValidString(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAccessToken() {
            return Utils.getValidString(accessToken);
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

    }

}
