/*
 * Maps a collection with its name, id and a list of categories, each with a name and id. Fields
 * are public and unexposed, and they are read directly, without Utils.getValidString.
 */
package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RootModel {

    @SerializedName("categories")
    public List<ListMenuItems> categories = null;

    @SerializedName("collection_name")
    public String collectionName;

    @SerializedName("collectionid")
    public String collectionId;

    public class ListMenuItems {

        @SerializedName("category_name")
        public String categoryname;

        @SerializedName("categoryid")
        public String categoryid;

    }

}
