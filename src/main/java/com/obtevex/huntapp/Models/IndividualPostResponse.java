/*
 * Represents one post as Gson deserializes it: the post's id, message and createdDate, the
 * author's userId, userName and userProfilePhoto, comment and run counters, and a list of image
 * URL strings. Every value is stored as received, with no validation or derived fields, and each
 * getter returns the stored reference.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IndividualPostResponse {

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
    @SerializedName("userProfilePhoto")
    private String userProfilePhoto;
    @Expose
    @SerializedName("postMessage")
    private String postMessage;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * postCommentCount and postRunCount are boxed Integers, so a reply missing either key leaves
     * null, and any arithmetic on them needs a null check first.
     */
    @Expose
    @SerializedName("postCommentCount")
    private Integer postCommentCount;
    @Expose
    @SerializedName("postRunCount")
    private Integer postRunCount;
    /**
     * The getter returns the very list Gson built, so any change a caller makes to it also shows
     * in this object; an absent key gives null and an empty array gives an empty list.
     */
    @Expose
    @SerializedName("postImageURLs")
    private List<String> postImageURLs;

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

    public String getUserProfilePhoto() {
        return userProfilePhoto;
    }

    public void setUserProfilePhoto(String userProfilePhoto) {
        this.userProfilePhoto = userProfilePhoto;
    }

    public String getPostMessage() {
        return postMessage;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getPostCommentCount() {
        return postCommentCount;
    }

    public void setPostCommentCount(Integer postCommentCount) {
        this.postCommentCount = postCommentCount;
    }

    public Integer getPostRunCount() {
        return postRunCount;
    }

    public void setPostRunCount(Integer postRunCount) {
        this.postRunCount = postRunCount;
    }

    public List<String> getPostImageURLs() {
        return postImageURLs;
    }

    public void setPostImageURLs(List<String> postImageURLs) {
        this.postImageURLs = postImageURLs;
    }
}
