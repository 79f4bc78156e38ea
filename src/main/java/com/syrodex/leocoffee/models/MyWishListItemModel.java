package com.syrodex.leocoffee.models;

/**
 * Element type of the wishlist fragment's listItems, which is created empty and never filled.
 * The items themselves are WishListProductDetails, so this class has no members.
 */
public class MyWishListItemModel {

}
