/*
 * Carries the productId string parsed from JSON. It is null when the reply has no "productId" key.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckBuyerResponse {

    @Expose
    @SerializedName("productId")
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
