/*
 * Models one comment as returned in JSON: its text, the commenting user's id, name and profile
 * photo, and a createdDate string, all copied by Gson into String fields.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCommentResponse {

    @Expose
    @SerializedName("commentText")
    private String commentText;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("userProfilePhoto")
    private String userProfilePhoto;
    /**
     * The author arrives flattened as userId, userName and userProfilePhoto rather than as a
     * nested user object.
     */
    @Expose
    @SerializedName("userId")
    private String userId;

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUserProfilePhoto() {
        return userProfilePhoto;
    }

    public void setUserProfilePhoto(String userProfilePhoto) {
        this.userProfilePhoto = userProfilePhoto;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
