/*
 * Parses the newProducts array into a list of NewProduct objects, each shaped like
 * PopularProduct.Product.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewProductListResponse {

    @Expose
    @SerializedName("newProducts")
    private List<NewProduct> newProducts;

    public List<NewProduct> getNewProducts() {
        return newProducts;
    }

    public void setNewProducts(List<NewProduct> newProducts) {
        this.newProducts = newProducts;
    }

    /**
     * Adds no members, giving each list element its own type name over the inherited shape.
     */
    public static class NewProduct extends PopularProduct.Product {
    }
}
