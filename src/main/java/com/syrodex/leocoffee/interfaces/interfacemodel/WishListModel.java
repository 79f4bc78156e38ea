/*
 * Holds the parameters of a wish list action for Gson: a choice value, a newwishlist value,
 * product id, quantity, master and slave attributes, and a wish list id. Every value is a String,
 * including quantity. Each getter passes its field through Utils.getValidString, while setters
 * store the argument as given.
 */
package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrodex.leocoffee.helpers.Utils;

public class WishListModel {

    /**
     * No code here checks how choice, newwishlist and wishlistid relate, so any combination is
     * stored and serialized as set.
     */
    @SerializedName("choice")
    @Expose
    private String choice;

    @SerializedName("newwishlist")
    @Expose
    private String newwishlist;

    @SerializedName("productid")
    @Expose
    private String productId;

    @SerializedName("quantity")
    @Expose
    private String quantity;

    @SerializedName("master_attribute")
    @Expose
    private String masterAttribute;

    @SerializedName("slave_attribute")
    @Expose
    private String slaveAttribute;

    @SerializedName("wishlistid")
    @Expose
    private String wishlistId;

    public String getChoice() {
        return Utils.getValidString(choice);
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getNewwishlist() {
        return Utils.getValidString(newwishlist);
    }

    public void setNewwishlist(String newwishlist) {
        this.newwishlist = newwishlist;
    }

    public String getProductId() {
        return Utils.getValidString(productId);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQuantity() {
        return Utils.getValidString(quantity);
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMasterAttribute() {
        return Utils.getValidString(masterAttribute);
    }

    public void setMasterAttribute(String masterAttribute) {
        this.masterAttribute = masterAttribute;
    }

    public String getSlaveAttribute() {
        return Utils.getValidString(slaveAttribute);
    }

    public void setSlaveAttribute(String slaveAttribute) {
        this.slaveAttribute = slaveAttribute;
    }

    public String getWishlistId() {
        return Utils.getValidString(wishlistId);
    }

    public void setWishlistId(String wishlistId) {
        this.wishlistId = wishlistId;
    }

}
