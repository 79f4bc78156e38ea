/*
 * Holds one wish-list entry as plain String fields, each read and written through a matching
 * getter and setter with no checks, trimming or conversion. Values that look numeric, such as
 * price and unitPrice, stay as text, so any parsing, formatting or arithmetic falls to the caller.
 * A field that was never set reads back as null.
 */
package com.syrodex.leocoffee.models;

public class WishListProductDetails {
    /**
     * wishListItemId and wishlistid are separate fields with no link enforced between them;
     * setting one leaves the other untouched.
     */
    private String wishListItemId;
    private String wishlistid;
    private String productid;
    private String name;
    private String sku;
    /**
     * price and unitPrice are stored independently; nothing here derives one from the other or
     * checks that they agree.
     */
    private String price;
    private String unitPrice;
    private String quantityl;
    /**
     * The master and slave groups each keep an attribute, its value and its name in three fields
     * that are set one by one, so no setter keeps a group consistent.
     */
    private String slaveattributevalue;
    private String masterattributevalue;
    private String masterattribute;
    private String slaveattribute;
    private String masterattributename;
    private String slaveattributename;
    private String imageLink;


    /**
     * Each getter returns the stored reference as it is, so a caller sees exactly what the last
     * setter call passed in, null included.
     */
    public String getWishListItemId() {
        return wishListItemId;
    }

    public void setWishListItemId(String wishListItemId) {
        this.wishListItemId = wishListItemId;
    }

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getWishlistid() {
        return wishlistid;
    }

    public void setWishlistid(String wishlistid) {
        this.wishlistid = wishlistid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getQuantityl() {
        return quantityl;
    }

    public void setQuantityl(String quantityl) {
        this.quantityl = quantityl;
    }

    public String getMasterattributevalue() {
        return masterattributevalue;
    }

    public void setMasterattributevalue(String masterattributevalue) {
        this.masterattributevalue = masterattributevalue;
    }

    public String getSlaveattributevalue() {
        return slaveattributevalue;
    }

    public void setSlaveattributevalue(String slaveattributevalue) {
        this.slaveattributevalue = slaveattributevalue;
    }

    public String getMasterattribute() {
        return masterattribute;
    }

    public void setMasterattribute(String masterattribute) {
        this.masterattribute = masterattribute;
    }

    public String getSlaveattribute() {
        return slaveattribute;
    }

    public void setSlaveattribute(String slaveattribute) {
        this.slaveattribute = slaveattribute;
    }

    public String getMasterattributename() {
        return masterattributename;
    }

    public void setMasterattributename(String masterattributename) {
        this.masterattributename = masterattributename;
    }

    public String getSlaveattributename() {
        return slaveattributename;
    }

    public void setSlaveattributename(String slaveattributename) {
        this.slaveattributename = slaveattributename;
    }

}
