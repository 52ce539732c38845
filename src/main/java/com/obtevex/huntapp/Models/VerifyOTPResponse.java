/*
 * Carries a message string and a Boolean status from the reply.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyOTPResponse {

    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Has a getter but no setter, so only Gson's reflective parse fills it.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getStatus() {
        return status;
    }
}
