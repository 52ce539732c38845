/*
 * Maps one banner record's _id and image keys onto String fields for Gson deserialization.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBannerResponse {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Kept as the raw string from the response; no decoding happens here.
     */
    @Expose
    @SerializedName("image")
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
