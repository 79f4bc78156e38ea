package com.syrodex.leocoffee.models;

import org.json.JSONArray;

/**
 * Plain holder for one product, as listed in the store and as shown on the product screen. Prices
 * are kept as the display text they were set with. Not the Gson model of the same name in
 * interfaces.interfacemodel.
 */
public class ProductDetailsModel {

    private String id;
    private String name;
    private String price;
    /**
     * Stays null when the product has no sale price.
     */
    private String salesEventPrice;
    private String image;
    private String url;
    private String sku;
    private String description;
    /**
     * The product screen's image URLs, one String per entry.
     */
    private JSONArray jsonImagesArray;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSalesEventPrice() {
        return salesEventPrice;
    }

    public void setSalesEventPrice(String salesEventPrice) {
        this.salesEventPrice = salesEventPrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public JSONArray getJsonImagesArray() {
        return jsonImagesArray;
    }

    public void setJsonImagesArray(JSONArray jsonImagesArray) {
        this.jsonImagesArray = jsonImagesArray;
    }

}
