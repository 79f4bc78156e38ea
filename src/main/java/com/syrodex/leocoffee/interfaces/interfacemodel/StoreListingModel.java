package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping for one element of a store-listing reply, a top-level array. Each element holds a
 * list of products; the store screen reads only the first element.
 */
public class StoreListingModel {

    @SerializedName("products")
    @Expose
    private List<Product> products = null;

    /**
     * Null when the element has no "products" key.
     */
    public List<Product> getProducts() {
        return products;
    }

    /**
     * One product. Prices are display text, so they are Strings; the sale price is null or empty
     * when there is no sale.
     */
    public class Product {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("sku")
        @Expose
        private String sku;
        @SerializedName("sale_event_price")
        @Expose
        private String saleEventPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getSku() {
            return sku;
        }

        public String getSaleEventPrice() {
            return saleEventPrice;
        }

    }

}
