package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping for one element of the GET /mobile/viewcategories reply, a top-level array. Each
 * element holds a list of categories; the category screen reads only the first element.
 */
public class CategoryListingModel {

    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    /**
     * Null when the element has no "categories" key.
     */
    public List<Category> getCategories() {
        return categories;
    }

    /**
     * One category. "url" is the store-listing address its products are posted to, absolute or
     * relative to the base URL.
     */
    public class Category {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("url")
        @Expose
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

    }

}
