package com.syrodex.leocoffee.db;

import com.orm.SugarRecord;

/**
 * One line of the local cart, stored by Sugar ORM in the table DB_MY_CART. Sugar names each column
 * after its field, so productId is the column product_id that the cart lookups query. Every value
 * is kept as the String it was set with; a product has one row, whatever its weight.
 */
public class DbMyCart extends SugarRecord {

    private String productId;
    /**
     * Digits as text; the cart and wishlist screens parse it.
     */
    private String quantity;
    private String name;
    /**
     * The price as display text from the server.
     */
    private String price;
    private String sku;
    /**
     * A single image URL, despite the plural.
     */
    private String imgLinks;
    /**
     * The selected weight, sent with the cart as master_attribute_gram.
     */
    private String masterAttributeGram;
    /**
     * Written when a wishlist item is moved to the cart; nothing reads it back.
     */
    private String priceInAmount;

    /**
     * Sugar builds rows read from the table through this constructor.
     */
    public DbMyCart() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Returns this row, so the cart's quantity watcher can chain save().
     */
    public DbMyCart setQuantity(String quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getImgLinks() {
        return imgLinks;
    }

    public void setImgLinks(String imgLinks) {
        this.imgLinks = imgLinks;
    }

    public String getMasterAttributeGram() {
        return masterAttributeGram;
    }

    public void setMasterAttributeGram(String masterAttributeGram) {
        this.masterAttributeGram = masterAttributeGram;
    }

    public void setPriceInAmount(String priceInAmount) {
        this.priceInAmount = priceInAmount;
    }

}
