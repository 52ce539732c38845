/*
 * Parses a reply whose allWishListByUserId array holds wishlist entries, each with its own _id and
 * a productId object shaped like PopularProduct.Product.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MywishlistResponse {

    @Expose
    @SerializedName("allWishListByUserId")
    private List<AllWishListByUserId> allWishListByUserId;

    public List<AllWishListByUserId> getAllWishListByUserId() {
        return allWishListByUserId;
    }

    public void setAllWishListByUserId(List<AllWishListByUserId> allWishListByUserId) {
        this.allWishListByUserId = allWishListByUserId;
    }

    public static class AllWishListByUserId {

        @Expose
        @SerializedName("_id")
        private String id;
        /**
         * productId holds a full product object, not an id string, so product fields are read from
         * it directly.
         */
        @Expose
        @SerializedName("productId")
        private ProductId productId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ProductId getProductId() {
            return productId;
        }

        public void setProductId(ProductId productId) {
            this.productId = productId;
        }

        /**
         * Adds no members of its own, so its JSON shape is whatever PopularProduct.Product
         * declares.
         */
        public static class ProductId extends PopularProduct.Product {
        }
    }
}
