/*
 * Gson model of one player entry, holding an id, a name, a profile value and a match flag, each
 * read from the JSON key of the same name. @Expose takes effect only when Gson is built to exclude
 * fields without it.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivePlayerResponse {

    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("userProfile")
    private String userProfile;
    /**
     * Boxed Boolean, so it is null when the key is missing. Callers must check for null before
     * unboxing, or they get an exception.
     */
    @Expose
    @SerializedName("inAMatch")
    private Boolean inAMatch;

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

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public Boolean getInAMatch() {
        return inAMatch;
    }

    public void setInAMatch(Boolean inAMatch) {
        this.inAMatch = inAMatch;
    }

}
