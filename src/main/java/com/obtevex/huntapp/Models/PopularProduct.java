/*
 * Wraps a JSON object whose popularProducts array Gson turns into a list of nested Product
 * entries. Each entry has an id, seller id, image URLs, title, price, discount and runs.
 * ProductByCategoryResponse reuses this Product type by subclassing it, so any field added here
 * also appears there.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopularProduct {

    /**
     * Null when the key is absent, so iterate only after a null check.
     */
    @Expose
    @SerializedName("popularProducts")
    private List<Product> popularProducts;

    public List<Product> getPopularProducts() {
        return popularProducts;
    }

    public void setPopularProducts(List<Product> popularProducts) {
        this.popularProducts = popularProducts;
    }

    public static class Product {

        @Expose
        @SerializedName("_id")
        private String id;
        @Expose
        @SerializedName("sellerId")
        private String sellerId;
        /**
         * Can hold any number of image strings, including none; images.get(0) on an empty list
         * throws IndexOutOfBoundsException.
         */
        @Expose
        @SerializedName("images")
        private List<String> images;
        @Expose
        @SerializedName("title")
        private String title;
        /**
         * Integer, so a JSON price with a fraction such as 12.5 makes Gson fail the whole parse.
         * ProductDetailResponse stores price as a Double instead.
         */
        @Expose
        @SerializedName("price")
        private Integer price;
        @Expose
        @SerializedName("discount")
        private Integer discount;
        @Expose
        @SerializedName("runs")
        private Integer runs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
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

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public Integer getDiscount() {
            return discount;
        }

        public void setDiscount(Integer discount) {
            this.discount = discount;
        }

        public Integer getRuns() {
            return runs;
        }

        public void setRuns(Integer runs) {
            this.runs = runs;
        }
    }
}
