/*
 * Wraps one JSON description string read by Gson from the key description. getDescription passes
 * the stored value through Utils.getValidString, and setDescription stores it as given.
 */
package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrodex.leocoffee.helpers.Utils;

public class CommonModel {

    public class CommonDescription {

        @SerializedName("description")
        @Expose
        private String description;

        public String getDescription() {
            return Utils.getValidString(description);
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }

}
