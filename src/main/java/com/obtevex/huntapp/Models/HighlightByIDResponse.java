/*
 * Models one highlight record parsed from JSON: the user's name and profile photo, a title, and
 * the highlight's URL.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HighlightByIDResponse {

    /**
     * userName and profilePhoto are flat strings, not a nested user object.
     */
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("highlightTitle")
    private String highlightTitle;
    /**
     * The JSON key is the capitalized HighlightURL while the field is highlightURL; the annotation
     * bridges the two, and changing the key's case would stop Gson from filling this field.
     */
    @Expose
    @SerializedName("HighlightURL")
    private String highlightURL;
    @Expose
    @SerializedName("profilePhoto")
    private String profilePhoto;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    public String getHighlightURL() {
        return highlightURL;
    }

    public void setHighlightURL(String highlightURL) {
        this.highlightURL = highlightURL;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
}
