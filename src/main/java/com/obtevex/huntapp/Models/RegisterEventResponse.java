/*
 * Reads the uniqueJerseyNo key from JSON as a String, so leading zeros survive. It is null when
 * the key is absent.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterEventResponse {

    @Expose
    @SerializedName("uniqueJerseyNo")
    private String uniqueJerseyNo;

    public String getUniqueJerseyNo() {
        return uniqueJerseyNo;
    }

    public void setUniqueJerseyNo(String uniqueJerseyNo) {
        this.uniqueJerseyNo = uniqueJerseyNo;
    }
}
