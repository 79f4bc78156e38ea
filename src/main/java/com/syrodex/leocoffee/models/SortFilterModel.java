package com.syrodex.leocoffee.models;

/**
 * Plain holder for one entry of the filter screen's sort and category spinners: its id and name.
 */
public class SortFilterModel {

    private String id;
    private String name;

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

}
