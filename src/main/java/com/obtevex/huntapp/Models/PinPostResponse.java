/*
 * Holds one pinned poll that Gson fills from a JSON object, each field taking the key named in its
 * @SerializedName. The getters and setters only read and write those fields, and no method checks
 * or derives a value. The options reuse AllFeedResponse.Option, so the same option type serves
 * here and wherever that class is used.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PinPostResponse {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Boxed Boolean, so a response without the pinpoll key leaves it null rather than false.
     * Unboxing it in an if throws NullPointerException, so test it with Boolean.TRUE.equals.
     */
    @Expose
    @SerializedName("pinpoll")
    private Boolean pinpoll;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * Integer, not int, so an absent count stays null. Nothing here relates it to createdDate or
     * endPoll; the three values are stored independently.
     */
    @Expose
    @SerializedName("noOfActiveDay")
    private Integer noOfActiveDay;
    @Expose
    @SerializedName("endPoll")
    private Boolean endPoll;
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
    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("totalVotes")
    private Integer totalVotes;
    /**
     * A null list means the key was missing or null, while an empty JSON array gives an empty
     * list, so check for null before iterating.
     */
    @Expose
    @SerializedName("options")
    private List<AllFeedResponse.Option> options;
    /**
     * Primitive boolean, so it stays false when the key is missing, and a missing value and an
     * explicit false look the same. There is no setter, so outside reflection it changes only
     * through deserialization.
     */
    @Expose
    @SerializedName("hasVoted")
    private boolean hasVoted;

    public boolean hasVoted() {
        return hasVoted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getPinpoll() {
        return pinpoll;
    }

    public void setPinpoll(Boolean pinpoll) {
        this.pinpoll = pinpoll;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getNoOfActiveDay() {
        return noOfActiveDay;
    }

    public void setNoOfActiveDay(Integer noOfActiveDay) {
        this.noOfActiveDay = noOfActiveDay;
    }

    public Boolean getEndPoll() {
        return endPoll;
    }

    public void setEndPoll(Boolean endPoll) {
        this.endPoll = endPoll;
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Integer getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(Integer totalVotes) {
        this.totalVotes = totalVotes;
    }

    public List<AllFeedResponse.Option> getOptions() {
        return options;
    }

    public void setOptions(List<AllFeedResponse.Option> options) {
        this.options = options;
    }
}
