/*
 * Holds key strings for the JSON sent to and read from the server. A field's name need not match
 * its value: address1 holds "street_address_1", while add1 holds "address1". Several fields share
 * one value, and some differ only by case or an underscore. JSONObject compares keys character for
 * character, so those count as different keys.
 */
package com.syrodex.leocoffee.helpers;

public class Params {
    /**
     * productid and producid both hold "productid"; changing one leaves the other as it was.
     */
    public static final String productid = "productid";
    public static final String mode = "mode";
    /**
     * address1 and address2 send "street_address_1" and "street_address_2". add1/add2 and
     * straddr1/straddr2 hold other spellings, so each call needs the spelling its endpoint uses.
     */
    public static final String address1 = "street_address_1";
    public static final String address2 = "street_address_2";
    /**
     * countryCode is camel case, unlike countryid and country, and must be written exactly so.
     */
    public static final String countryCode = "countryCode";
    public static final String amount = "amount";
    public static final String mobile_no = "mobile_no";
    public static final String currency = "currency";
    public static final  String sale_event_price = "sale_event_price";
    public static final String wishlistid = "wishlistid";
    public static final String password = "password";
    public static final String first_name = "first_name";
    public static final String last_name = "last_name";
    public static final String email_address = "email_address";
    public static final String bank_ref_no = "bank_ref_no";
    public static final String sku = "sku";
    public static final String max_price = "max_price";
    public static final String quantity = "quantity";
    public static final String attribute_price = "attribute_price";
    /**
     * master_name and mastername hold the same text, as do master_value and mastervalue, so either
     * one of a pair reads the same JSON field.
     */
    public static final String master_name = "master_name";
    public static final String min_price = "min_price";
    public static final String master_value = "master_value";
    /**
     * master_attribute has an underscore. masterattribute and masterattribute_name further down
     * are different keys.
     */
    public static final String master_attribute = "master_attribute";
    public static final String master_attribute_gram = "master_attribute_gram";
    public static final String master_label = "master_label";
    public static final String card_token = "card_token";
    public static final String products = "products";
    /**
     * txnId and txnid differ only in case, so a JSONObject keeps them as two separate entries.
     */
    public static final String txnId = "txnId";
    public static final String master = "master";
    public static final String slave = "slave";
    /**
     * lat and lon hold the full words "latitude" and "longitude".
     */
    public static final String lat = "latitude";
    public static final String lon = "longitude";
    public static final String mastername = "master_name";
    public static final String masterattribute_name = "masterattribute_name";
    public static final String masterattribute = "masterattribute";
    public static final String slaveattribute_name = "slaveattribute_name";
    public static final String slaveattribute = "slaveattribute";
    public static final String mastervalue = "master_value";
    public static final String masterattributevalue = "masterattributevalue";
    public static final String slaveattributevalue = "slaveattributevalue";
    public static final String newpassword = "newpassword";
    public static final String choice = "choice";
    public static final String countryid = "countryid";
    public static final String productname = "productname";
    public static final String wishlist_item_id = "wishlist_item_id";
    public static final String keyword = "keyword";
    public static final String category = "category";
    public static final String price = "price";
    public static final String imagelink = "imagelink";
    /**
     * The value is "Error_Message" with capitals. A lookup with "error_message" would not find it.
     */
    public static final String error_message = "Error_Message";
    public static final String details = "details";
    /**
     * selectedmasterattribute and selected_master_attribute both hold "selected_master_attribute".
     */
    public static final String selectedmasterattribute = "selected_master_attribute";
    /**
     * accesstoken holds "access_token", with the underscore.
     */
    public static final String accesstoken = "access_token";
    public static final String type = "type";
    public static final String producid = "productid";
    public static final String data = "data";
    public static final String image = "image";
    public static final String newwishlist = "newwishlist";
    /**
     * login_status and loginstatus are distinct keys that differ only by an underscore.
     */
    public static final String login_status = "login_status";
    public static final String weight = "weight";
    public static final String categoryid = "categoryid";
    public static final String image_links = "image_links";
    public static final String hash = "hash";
    public static final String id = "id";
    public static final String user = "user";
    public static final String name = "name";
    public static final String userid = "userid";
    public static final String description = "description";
    public static final String items = "items";
    public static final String message = "message";
    /**
     * amounts is a separate key from amount; the plural does not match the singular field.
     */
    public static final String amounts = "amounts";
    public static final String orders = "orders";
    public static final String txnid = "txnid";
    public static final String transaction = "transaction";
    public static final String status = "status";
    public static final String firstname = "firstname";
    public static final String lastname = "lastname";
    public static final String email = "email";
    public static final String phone = "phone";
    public static final String productsku = "productsku";
    public static final String state = "state";
    public static final String stateid = "stateid";
    public static final String salt = "salt";
    public static final String add1 = "address1";
    public static final String add2 = "address2";
    public static final String city = "city";
    /**
     * zipcode and zip_code are two different keys, and the call decides which one applies.
     */
    public static final String zipcode = "zipcode";
    public static final String countries = "countries";
    public static final String country = "country";
    public static final String states = "states";
    /**
     * statename sends "state_name", with an underscore the field name lacks.
     */
    public static final String statename = "state_name";
    public static final String accountinfo = "accountinfo";
    public static final String shippingid = "shippingid";
    public static final String billingid = "billingid";
    public static final String subscribe = "subscribe";
    public static final String orderdate = "orderdate";
    public static final String getshipping = "getshipping";
    public static final String filter = "filter";
    public static final String flag = "flag";
    public static final String getbilling = "getbilling";
    public static final String unitprice = "unitprice";
    public static final String  loginstatus = "loginstatus";
    public static final String successfully = "successfully";
    public static final String straddr1 = "straddr1";
    public static final String straddr2 = "straddr2";
    public static final String zip_code = "zip_code";
    /**
     * price_start/price_end and min_price/max_price are two separate pairs of range keys.
     */
    public static final String price_start = "price_start";
    public static final String price_end = "price_end";
    public static final String sortid = "sortid";
    public static final String search = "search";
    public static final String to = "to";
    public static final String mail_subscribe = "mail_subscribe";
    public static final String orderid = "orderid";
    public static final String secondsubcategory = "secondsubcategory";
    public static final String subcategory = "subcategory";
    /**
     * subcategoryid is distinct from subcategory and secondsubcategory.
     */
    public static final String subcategoryid = "subcategoryid";
    public static final String city_id = "city_id";
    public static final String selected_master_attribute = "selected_master_attribute";
    public static final String wishlistproduct = "wishlistproduct";
    /**
     * sort and sortid are different keys.
     */
    public static final String sort = "sort";


}
