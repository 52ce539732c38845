/*
 * Carries a seller's name, a profile string and a created date, all kept as raw strings exactly as
 * they arrive in the JSON.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerInformationResponse {

    @Expose
    @SerializedName("sellerName")
    private String sellerName;
    @Expose
    @SerializedName("sellerProfile")
    private String sellerProfile;
    /**
     * Kept as a String with no parsing, so any date handling or formatting is left to whoever
     * reads it.
     */
    @Expose
    @SerializedName("createdDate")
    private String createdDate;

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerProfile() {
        return sellerProfile;
    }

    public void setSellerProfile(String sellerProfile) {
        this.sellerProfile = sellerProfile;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
