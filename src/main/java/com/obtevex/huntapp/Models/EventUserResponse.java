/*
 * Maps a one-key JSON reply, "uniqueJerseyNo", onto a String field that stays null when the key is
 * absent.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventUserResponse {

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
