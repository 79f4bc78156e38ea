/*
 * Lists the server endpoints. Relative entries suit a Retrofit base URL. Full entries suit
 * Api.call, which hands its URL to AQuery unchanged. Each full entry is joined by string
 * concatenation when the class loads, so the property must be set before Urls is first used.
 */
package com.syrodex.leocoffee.helpers;

/**
 * Two kinds of entry: paths starting with "/", and full URLs on the host used in APIClient. The
 * host is the system property "shop.host", so both move together.
 */
public class Urls {
    /**
     * The property is read once at class load, and the default applies when it is unset. The
     * default has no trailing slash, so HOST plus "/mobile/mobile/cities" puts exactly one slash
     * between host and path. A value ending in "/" would produce "//" before mobile.
     */
    public static final String HOST = System.getProperty("shop.host", "https://www.shop.example");
    /**
     * In Retrofit, a relative path that begins with "/" resolves against the host root and drops
     * any path part of the base URL.
     */
    public static final String SIGNIN_URL = "/mobile/mobile/signin";
    public static final String LOCATION_URL = "/mobile/mobile/location";
    public static final String CART_URL = "/mobile/mobile/cart";
    /**
     * CATEGORY_URL sits under /mobile/ only, one level above the /mobile/mobile/ entries.
     */
    public static final String CATEGORY_URL = "/mobile/viewcategories";
    public static final String CITIES_URL = HOST + "/mobile/mobile/cities";
    public static final String CONTACT_US_URL = HOST + "/mobile/mobile/contact";
    public static final String GET_USER_WISHLIST_URL = HOST + "/mobile/mobile/getwishdata";
    public static final String ADD_WISHLIST_URL = HOST + "/mobile/mobile/addtowishlist";
    public static final String UPDATE_WISHLIST_URL = HOST + "/mobile/mobile/updatewishlist";
    public static final String SEARCH_URL = HOST + "/mobile/mobile/search";
    public static final String SIGNUP_URL = HOST + "/mobile/mobile/signup";
    /**
     * ADD_WISH_LIST holds the same URL as ADD_WISHLIST_URL.
     */
    public static final String ADD_WISH_LIST = HOST + "/mobile/mobile/addtowishlist";
    public static final String GET_BILL_URL = HOST + "/mobile/mobile/getbilling";
    public static final String GET_SHIP_URL = HOST + "/mobile/mobile/getshipping";
    public static final String ADD_BILL_URL = HOST + "/mobile/mobile/addBilling";
    public static final String ADD_SHIP_URL = HOST + "/mobile/mobile/addShipping";
    public static final String COUNTRIES_URL = HOST + "/mobile/mobile/getcountry";
    public static final String STATES_URL = HOST + "/mobile/mobile/getstate";
    public static final String TRANSACTIONID_URL = HOST + "/mobile/mobile/dummytransaction";
    public static final String GET_WISHLIST_PRODUCT_URL = HOST + "/mobile/mobile/getwishproduct";
    /**
     * RETURN_POLICY_URL, TERMS_URL and VIEWSTORE are relative, unlike the full URLs around them,
     * so they resolve only where a base URL is applied.
     */
    public static final String RETURN_POLICY_URL = "/mobile/mobile/returnpolicy";
    public static final String DELETE_WISHLIST_URL = HOST + "/mobile/mobile/deletewishlist";
    public static final String REMOVE_WISHLIST_ITEM_URL = HOST + "/mobile/mobile/deletewishlistproduct";
    public static final String EDTI_BILLING_ADDRESS = HOST + "/mobile/mobile/editmemberbilling";
    public static final String EDIT_SHIPPING_ADDRESS = HOST + "/mobile/mobile/editmembershipping";
    public static final String DELETE_BILLING_ADDRESS = HOST + "/mobile/mobile/deletememberbilling";
    public static final String DELETE_SHIPPING_ADDRESS = HOST + "/mobile/mobile/deletemembershipping";
    public static final String EDIT_PASSWORD = HOST + "/mobile/mobile/editpassword";
    public static final String TERMS_URL = "/mobile/mobile/terms";
    public static final String VIEWSTORE = "/mobile/mobile/viewstore";
    public static final String PREFERENCE_UPDATE_URL = HOST + "/mobile/mobile/preferenceupdate";
    public static final String SORTING_BY_URL = HOST + "/mobile/mobile/viewsorting";
    public static final String CATEGORY_FILTER_URL = HOST + "/mobile/mobile/categoryfilter";
    public static final String SEND_ENQUIRY_URL = HOST + "/mobile/mobile/contactsend";
    public static final String VIEW_SUB_CATEGORY = HOST + "/mobile/mobile/viewsubcategory";
    public static final String VIEW_FILTERED_PRODUCT = HOST + "/mobile/mobile/viewfilterproduct";
    public static final String PRODUCTPRICE_WITH_ATTRIBUTE = HOST + "/mobile/mobile/getproductpricewithattribute";
    public static final String CHECKOUT_URL = HOST + "/mobile/mobile/checkout";
    public static final String PROFILE_URL = HOST + "/mobile/mobile/profile";
    public static final String ORDER_URL = HOST + "/mobile/mobile/order";
    public static final String RESET_PASSWORD_URL = HOST + "/mobile/mobile/resetpassword";
    /**
     * The hash and salt endpoints, like CATEGORY_URL, live under /mobile/ rather than
     * /mobile/mobile/.
     */
    public static final String GENERATE_HASH_URL = HOST + "/mobile/get-payu-secure-hash";
    public static final String GENERATE_SALT = HOST + "/mobile/get-salt";
}
