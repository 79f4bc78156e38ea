package com.syrodex.leocoffee.models;

/**
 * Plain holder for one category of the category grid: its name, image URL and the store-listing
 * URL its products are loaded from. The id is stored but nothing reads it back.
 */
public class CategoryModel {

    private String id;
    private String name;
    private String image;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

}
