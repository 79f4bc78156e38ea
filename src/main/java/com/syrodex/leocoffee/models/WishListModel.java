package com.syrodex.leocoffee.models;

/**
 * Plain holder for one of the user's wishlists: its id and its name. Not the request model of the
 * same name in interfaces.interfacemodel.
 */
public class WishListModel {

    private String wishListId;
    private String wishListName;

    public String getWishListId() {
        return wishListId;
    }

    public void setWishListId(String wishListId) {
        this.wishListId = wishListId;
    }

    public String getWishListName() {
        return wishListName;
    }

    public void setWishListName(String wishListName) {
        this.wishListName = wishListName;
    }

}
