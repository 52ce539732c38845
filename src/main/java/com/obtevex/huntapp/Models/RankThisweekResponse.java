/*
 * Holds one ranking entry as Gson reads it: runIndex, runs, user name and profile photo, each with
 * a plain getter and setter.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankThisweekResponse {

    /**
     * An Integer kept as sent. Nothing here says whether it starts at 0 or 1, so adding 1 for
     * display must match the sender's convention.
     */
    @Expose
    @SerializedName("runIndex")
    private Integer runIndex;
    @Expose
    @SerializedName("runs")
    private Integer runs;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("profilePhoto")
    private String profilePhoto;

    public Integer getRunIndex() {
        return runIndex;
    }

    public void setRunIndex(Integer runIndex) {
        this.runIndex = runIndex;
    }

    public Integer getRuns() {
        return runs;
    }

    public void setRuns(Integer runs) {
        this.runs = runs;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
}
