/*
 * Plain holder for one user's entry: an id, a display name, a photo string and two integer counts,
 * each bound by Gson to the JSON key named in its annotation. The counts are boxed Integer, so a
 * key missing from the reply leaves null rather than zero, and callers that unbox them must check
 * for null first.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RunThisYearResponse {

    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("profilePhoto")
    private String profilePhoto;
    @Expose
    @SerializedName("runs")
    private Integer runs;
    @Expose
    @SerializedName("pitchCount")
    private Integer pitchCount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public Integer getRuns() {
        return runs;
    }

    public void setRuns(Integer runs) {
        this.runs = runs;
    }

    public Integer getPitchCount() {
        return pitchCount;
    }

    public void setPitchCount(Integer pitchCount) {
        this.pitchCount = pitchCount;
    }
}
