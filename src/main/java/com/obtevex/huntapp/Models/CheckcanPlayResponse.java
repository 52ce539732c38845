/*
 * Maps a two-key reply, "canPlay" and "remainingTime", onto boxed fields. Gson leaves either one
 * null if its key is absent, and it rejects a fractional remainingTime such as 1.5.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckcanPlayResponse {

    @Expose
    @SerializedName("canPlay")
    private Boolean canPlay;
    @Expose
    @SerializedName("remainingTime")
    private Integer remainingTime;

    public Integer getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(Integer remainingTime) {
        this.remainingTime = remainingTime;
    }

    public Boolean getCanPlay() {
        return canPlay;
    }

    public void setCanPlay(Boolean canPlay) {
        this.canPlay = canPlay;
    }
}
