/*
 * One row of a per-user list: id, name, photo string and an integer run value, each mapped from
 * its JSON key.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalRunsUserListResponse {

    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("userName")
    private String userName;
    /**
     * The key is "userProfilePhoto", where RunThisYearResponse uses "profilePhoto" for a similar
     * string; the annotation must match this reply, not the other class.
     */
    @Expose
    @SerializedName("userProfilePhoto")
    private String userProfilePhoto;
    @Expose
    @SerializedName("run")
    private Integer run;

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

    public String getUserProfilePhoto() {
        return userProfilePhoto;
    }

    public void setUserProfilePhoto(String userProfilePhoto) {
        this.userProfilePhoto = userProfilePhoto;
    }

    public Integer getRun() {
        return run;
    }

    public void setRun(Integer run) {
        this.run = run;
    }
}
