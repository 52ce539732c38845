/*
 * Maps a reply carrying a "runsgiven" count, a continuousActive count and a message onto nullable
 * boxed fields via Gson.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateUserEntryResponse {

    /**
     * The key is spelled "runsgiven" in lower case, and Gson matches it exactly, so a reply
     * sending "runsGiven" would leave this field null.
     */
    @Expose
    @SerializedName("runsgiven")
    private Integer runsgiven;

    @Expose
    @SerializedName("continuousActive")
    private Integer continuousActive;

    @Expose
    @SerializedName("message")
    private String message;

    public Integer getContinuousActive() {
        return continuousActive;
    }

    public void setContinuousActive(Integer continuousActive) {
        this.continuousActive = continuousActive;
    }

    public Integer getRunsgiven() {
        return runsgiven;
    }

    public void setRunsgiven(Integer runsgiven) {
        this.runsgiven = runsgiven;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
