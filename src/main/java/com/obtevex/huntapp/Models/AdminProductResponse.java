/*
 * Gson model of one admin product entry, with a nested product object and a priority. The
 * "productId" key holds a whole object, not an id string, and ProductId carries the product's own
 * id along with its images, title and discount.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminProductResponse {

    /**
     * Null when the key is missing. Any caller reading the title or images must check for that
     * first.
     */
    @Expose
    @SerializedName("productId")
    private ProductId productId;
    /**
     * Boxed Integer, so it is null when the key is missing. Sorting or comparing by priority needs
     * a null check.
     */
    @Expose
    @SerializedName("productPriority")
    private Integer productPriority;

    public ProductId getProductId() {
        return productId;
    }

    public void setProductId(ProductId productId) {
        this.productId = productId;
    }

    public Integer getProductPriority() {
        return productPriority;
    }

    public void setProductPriority(Integer productPriority) {
        this.productPriority = productPriority;
    }

    public static class ProductId {

        /**
         * The JSON "_id" key is read into the field named id.
         */
        @Expose
        @SerializedName("_id")
        private String id;
        /**
         * The image values are kept as strings in the order the JSON gives them. The list is null
         * when the key is missing.
         */
        @Expose
        @SerializedName("images")
        private List<String> images;
        @Expose
        @SerializedName("title")
        private String title;
        /**
         * Boxed Integer, so it is null when no discount is sent.
         */
        @Expose
        @SerializedName("discount")
        private Integer discount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getDiscount() {
            return discount;
        }

        public void setDiscount(Integer discount) {
            this.discount = discount;
        }

    }

}
