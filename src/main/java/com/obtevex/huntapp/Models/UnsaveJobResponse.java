/*
 * Holds an acknowledgement flag and a deleted count that Gson reads from a JSON reply. Both are
 * boxed, so an absent key gives null, and unboxing that null throws a NullPointerException.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnsaveJobResponse {

    @SerializedName("acknowledged")
    @Expose
    private Boolean acknowledged;
    @SerializedName("deletedCount")
    @Expose
    private Integer deletedCount;

    public Boolean getAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(Boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public Integer getDeletedCount() {
        return deletedCount;
    }

    public void setDeletedCount(Integer deletedCount) {
        this.deletedCount = deletedCount;
    }

}
