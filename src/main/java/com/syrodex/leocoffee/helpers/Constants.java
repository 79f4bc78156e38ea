/*
 * Holds app-wide constants: the log tag AppLog uses, a permission request code, connection and
 * edit flags, dialog text, and screen or flow codes.
 */
package com.syrodex.leocoffee.helpers;

public class Constants {

    public static final String TAG = "ShopApp";
    public static final String EMAIL = "info@shop.example";

    /**
     * Android returns this number with the permission result, so the caller can tell which request
     * the result answers.
     */
    public static final int ACCESS_FINE_LOCATION_PERMISSION = 151;


    /**
     * DISCONNECTED and CONNECTED are 0 and 1. UNEDITTED and EDITTED reuse those numbers, so a bare
     * int cannot show which pair it came from.
     */
    public static final int DISCONNECTED = 0;
    public static final int CONNECTED = 1;

    public static final String PERMISSION_DENIED_MSG = "Kindly allow the app all required access to ensure an uninterrupted user experience.";
    public static final String IMPORTANT_TITLE = "Important";
    public static final int SUBCATEGORY = 200;
    public static final int SECOND_SUB_CATEGORY = 201;
    public static final String TO_WISHLIST = "to_wishlist";
    public static final String TO_CHECKOUT = "to_checkout";
    public static final String MERCHANT_KEY = "YOUR_MERCHANT_KEY";
    public static final int ENVIRONMENT = 0;
    public static final int RETURNPOLICY = 100;
    public static final int TERMS = 101;
    public static final int EDITTED = 1;
    public static final int UNEDITTED = 0;

}
