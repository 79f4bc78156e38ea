package com.syrodex.leocoffee.models;

/**
 * Plain holder for one sub-category of the filter screen: its id, its name and the price range
 * that sets the range bar. The prices are 0 until set.
 */
public class SubCategoryModel {

    private String id;
    private String name;
    private double minPrice;
    private double maxPrice;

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

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

}
