/*
 * Holds cart data exchanged as JSON through Gson. A list of ResponseData entries pairs a
 * ResponseSubTotal block of totals with a list of ResponseCartItems lines, and a list of
 * PassedParams holds per-product parameters. Every value, including prices, totals and quantities,
 * is kept as a String, so callers parse numbers themselves. Getters route each stored field
 * through Utils.getValidString instead of returning it directly, while setters store the argument
 * unchanged.
 */
package com.syrodex.leocoffee.interfaces.interfacemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrodex.leocoffee.helpers.Utils;

import java.util.List;

public class CartModel {

    public List<ResponseData> responseDatas = null;

    /**
     * One cart response entry; both parts start as null and stay null when the JSON omits the
     * sub_total or carts key.
     */
    public class ResponseData {

        @SerializedName("sub_total")
        @Expose
        public ResponseSubTotal responseSubTotal = null;
        @SerializedName("carts")
        @Expose
        public List<ResponseCartItems> responseCartItemsList = null;

        /**
         * Order totals arrive as strings, for example "12.50", and nothing here sums them or
         * checks them against one another.
         */
        public class ResponseSubTotal {

            @SerializedName("subtotal")
            @Expose
            String subtotal;
            @SerializedName("grandtotal")
            @Expose
            String grandTotal;
            @SerializedName("shipping")
            @Expose
            String shipping;
            @SerializedName("tax")
            @Expose
            String tax;

            public String getSubtotal() {
                return Utils.getValidString(subtotal);
            }

            public void setSubtotal(String subtotal) {
                this.subtotal = subtotal;
            }

            public String getGrandTotal() {
                return Utils.getValidString(grandTotal);
            }

            public void setGrandTotal(String grandTotal) {
                this.grandTotal = grandTotal;
            }

            public String getShipping() {
                return Utils.getValidString(shipping);
            }

            public void setShipping(String shipping) {
                this.shipping = shipping;
            }

            public String getTax() {
                return Utils.getValidString(tax);
            }

            public void setTax(String tax) {
                this.tax = tax;
            }

        }

        /**
         * One cart line. The Java field image_links keeps the JSON key's spelling, and
         * getImage_links passes it through Utils.getValidString like the other getters.
         */
        public class ResponseCartItems {

            @SerializedName("id")
            @Expose
            String id;
            @SerializedName("name")
            @Expose
            String name;
            @SerializedName("sku")
            @Expose
            String sku;
            @SerializedName("price")
            @Expose
            String price;
            @SerializedName("image_links")
            @Expose
            String image_links;
            @SerializedName("quantity")
            @Expose
            String quantity;

            public String getId() {
                return Utils.getValidString(id);
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return Utils.getValidString(name);
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSku() {
                return Utils.getValidString(sku);
            }

            public void setSku(String sku) {
                this.sku = sku;
            }

            public String getPrice() {
                return Utils.getValidString(price);
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImage_links() {
                return Utils.getValidString(image_links);
            }

            public void setImage_links(String image_links) {
                this.image_links = image_links;
            }

            public String getQuantity() {
                return Utils.getValidString(quantity);
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

        }
    }

    private List<PassedParams> passedParamsList;

    /**
     * Parameters for one product: currency, product id, quantity and a weight value, all Strings.
     */
    public class PassedParams {

        @SerializedName("currency")
        @SuppressWarnings("unused")
        private String currency;
        @SerializedName("productid")
        @SuppressWarnings("unused")
        private String productid;
        @SerializedName("quantity")
        @SuppressWarnings("unused")
        private String quantity;
        /**
         * The Java name weight differs from the JSON key master_attribute_gram. Gson reads and
         * writes the annotated key, so renaming the field does not change the payload.
         */
        @SerializedName("master_attribute_gram")
        @SuppressWarnings("unused")
        private String weight;

        public String getCurrency() {
            return Utils.getValidString(currency);
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getProductid() {
            return Utils.getValidString(productid);
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getQuantity() {
            return Utils.getValidString(quantity);
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getWeight() {
            return Utils.getValidString(weight);
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

    }
}
