/*
 * Holds one ad's url and isCompulsory flag as Gson parses them from JSON.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchRandomAdsResponse {

    @Expose
    @SerializedName("url")
    private String url;
    /**
     * Boxed Boolean, so an absent isCompulsory key yields null rather than false.
     */
    @Expose
    @SerializedName("isCompulsory")
    private Boolean isCompulsory;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getIsCompulsory() {
        return isCompulsory;
    }

    public void setIsCompulsory(Boolean isCompulsory) {
        this.isCompulsory = isCompulsory;
    }

}
