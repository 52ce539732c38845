/*
 * Maps one highlight entry of a list reply onto fields through Gson. It holds an id, a user id,
 * user name and profile photo, a URL and title, a view count, comment, run and report counts, and
 * a creation date. Values pass through the accessors unchanged, and any absent key leaves null.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAllHighlightResponse {

    /**
     * Bound to the key "_id"; getId and setId are the only way other code reaches it.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("profilePhoto")
    private String profilePhoto;
    /**
     * The JSON key starts with a capital H ("HighlightURL") while the field does not; the
     * annotation bridges the two, so a lower-case key from the server would not match.
     */
    @Expose
    @SerializedName("HighlightURL")
    private String highlightURL;
    /**
     * views and the three count fields are Integers, so each is null when missing, and a
     * non-integral number such as 3.5 fails the parse.
     */
    @Expose
    @SerializedName("views")
    private Integer views;
    @Expose
    @SerializedName("highlightTitle")
    private String highlightTitle;
    @Expose
    @SerializedName("highlightCommentCount")
    private Integer highlightCommentCount;
    /**
     * Setters only overwrite the stored value, so raising a count, say from 4 to 5, means reading
     * it with the getter and writing the new value back with the setter.
     */
    @Expose
    @SerializedName("highlightRunCount")
    private Integer highlightRunCount;
    @Expose
    @SerializedName("highlightReportCount")
    private Integer highlightReportCount;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getHighlightURL() {
        return highlightURL;
    }

    public void setHighlightURL(String highlightURL) {
        this.highlightURL = highlightURL;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    public void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    public Integer getHighlightCommentCount() {
        return highlightCommentCount;
    }

    public void setHighlightCommentCount(Integer highlightCommentCount) {
        this.highlightCommentCount = highlightCommentCount;
    }

    public Integer getHighlightRunCount() {
        return highlightRunCount;
    }

    public void setHighlightRunCount(Integer highlightRunCount) {
        this.highlightRunCount = highlightRunCount;
    }

    public Integer getHighlightReportCount() {
        return highlightReportCount;
    }

    public void setHighlightReportCount(Integer highlightReportCount) {
        this.highlightReportCount = highlightReportCount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}
