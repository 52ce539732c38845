/*
 * Parses a products array into Product entries. The nested Product subclasses
 * PopularProduct.Product without adding fields, and Gson fills inherited fields, so each entry
 * carries the same data.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductByCategoryResponse {

    @Expose
    @SerializedName("products")
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public static class Product extends PopularProduct.Product {
    }
}
