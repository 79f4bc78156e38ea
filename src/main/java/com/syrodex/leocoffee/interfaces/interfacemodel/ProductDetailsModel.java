package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping for the product-details reply of RootInterface.getProductDetails: only its master
 * label. Not the plain holder of the same name in models.
 */
public class ProductDetailsModel {

    @SerializedName("master_label")
    @Expose
    private String masterLabel;

    /**
     * Null when the reply has no "master_label" key.
     */
    public String getMasterLabel() {
        return masterLabel;
    }

}
