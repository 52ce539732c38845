/*
 * Models one advertisement record returned for a pitch: Gson copies the _id, url and description
 * keys into String fields, and the getters return them unchanged.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchAdsByPitchResponse {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Stored as received; nothing here checks that the string is a well-formed URL.
     */
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("description")
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
