/*
 * Holds one post record as Gson fills it from JSON: author details, creation time, the message in
 * both HTML and plain form, counts, media and sharing data. Description and SharedDetail come from
 * AllFeedResponse, so this type carries the same nested structure as that class. Apart from
 * isTrending, every member is a plain getter or setter over its field.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostSearchResponse {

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
    @SerializedName("profilePhoto")
    private String profilePhoto;
    /**
     * Kept as the raw string from JSON, with no parsing or time zone applied.
     */
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    @Expose
    @SerializedName("postMessage")
    private String postMessage;
    /**
     * A second copy of the message, kept beside postMessage. Nothing here derives one from the
     * other, so calling one setter leaves the other unchanged.
     */
    @Expose
    @SerializedName("postMessageWithoutHtml")
    private String postMessageWithoutHtml;
    @Expose
    @SerializedName("description")
    private AllFeedResponse.Description description;
    /**
     * Both counts are Integer and stay null when the key is missing, so display code should treat
     * null separately from 0.
     */
    @Expose
    @SerializedName("postCommentCount")
    private Integer postCommentCount;
    @Expose
    @SerializedName("postRunCount")
    private Integer postRunCount;
    /**
     * A single video string next to a list of image URLs. Either, both or neither may be set,
     * since no check ties them together.
     */
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("postImageURLs")
    private List<String> postImageURLs;
    /**
     * A list of strings, unlike sharedDetail, which is an object. Nothing here checks that the two
     * agree.
     */
    @Expose
    @SerializedName("sharedPost")
    private List<String> sharedPost;
    @Expose
    @SerializedName("sharedDetail")
    private AllFeedResponse.SharedDetail sharedDetail;
    /**
     * Primitive boolean, so an absent key reads as false. It has no setter, and isTrending is the
     * only way to read it.
     */
    @Expose
    @SerializedName("trending")
    private boolean trending;

    public boolean isTrending() {
        return trending;
    }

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

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getPostMessage() {
        return postMessage;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    public String getPostMessageWithoutHtml() {
        return postMessageWithoutHtml;
    }

    public void setPostMessageWithoutHtml(String postMessageWithoutHtml) {
        this.postMessageWithoutHtml = postMessageWithoutHtml;
    }

    public AllFeedResponse.Description getDescription() {
        return description;
    }

    public void setDescription(AllFeedResponse.Description description) {
        this.description = description;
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<String> getPostImageURLs() {
        return postImageURLs;
    }

    public void setPostImageURLs(List<String> postImageURLs) {
        this.postImageURLs = postImageURLs;
    }

    public List<String> getSharedPost() {
        return sharedPost;
    }

    public void setSharedPost(List<String> sharedPost) {
        this.sharedPost = sharedPost;
    }

    public AllFeedResponse.SharedDetail getSharedDetail() {
        return sharedDetail;
    }

    public void setSharedDetail(AllFeedResponse.SharedDetail sharedDetail) {
        this.sharedDetail = sharedDetail;
    }
}
