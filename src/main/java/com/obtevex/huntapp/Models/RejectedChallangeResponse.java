/*
 * Holds one challenge entry decoded by Gson from JSON, with its ownership, status flags, reward
 * figures, rejected user ids and a nested ChallengeDetails holding the question, its two options
 * and its time window. Every field is a boxed or reference type, so any key missing from the JSON
 * leaves its field null. All methods read or replace a single field, so there is no validation
 * here. Dates stay as raw strings, and any parsing or comparison falls to the caller.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RejectedChallangeResponse {

    @SerializedName("hasCreatedChallenge")
    @Expose
    private Boolean hasCreatedChallenge;
    /**
     * Kept as the raw string from the JSON, so whatever format the reply uses passes through
     * unchanged.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * Reads the JSON key "_id"; the separate challengeId below comes from its own key.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userProfilePhoto")
    @Expose
    private String userProfilePhoto;
    @SerializedName("processed")
    @Expose
    private Boolean processed;
    /**
     * A boxed Integer, so it is null when the key is absent, and arithmetic on it without a null
     * check throws on unboxing.
     */
    @SerializedName("betRuns")
    @Expose
    private Integer betRuns;
    @SerializedName("challengeId")
    @Expose
    private String challengeId;
    /**
     * A free string; nothing here checks that it matches challengeOption1 or challengeOption2.
     */
    @SerializedName("answerPredicted")
    @Expose
    private String answerPredicted;
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("endChallenge")
    @Expose
    private Boolean endChallenge;
    /**
     * A separate key from isRewarded below: this one is a number, and the two can disagree, since
     * nothing ties them together.
     */
    @SerializedName("rewarded")
    @Expose
    private Integer rewarded;
    /**
     * The accessors are named getIsRewarded and setIsRewarded, not the usual is- form for
     * booleans.
     */
    @SerializedName("isRewarded")
    @Expose
    private Boolean isRewarded;
    /**
     * The explicit null matches the default, so a reply without the key still gives null, not an
     * empty list; check for null before iterating.
     */
    @SerializedName("rejectedUserIds")
    @Expose
    private List<String> rejectedUserIds = null;
    /**
     * Reads the JSON key "__v" as an Integer.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    /**
     * Null when the reply has no "challengeDetails" object, so callers must check it before
     * reading the question or options.
     */
    @SerializedName("challengeDetails")
    @Expose
    private ChallengeDetails challengeDetails;


    public ChallengeDetails getChallengeDetails() {
        return challengeDetails;
    }

    public void setChallengeDetails(ChallengeDetails challengeDetails) {
        this.challengeDetails = challengeDetails;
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

    public Integer getBetRuns() {
        return betRuns;
    }

    public void setBetRuns(Integer betRuns) {
        this.betRuns = betRuns;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public String getAnswerPredicted() {
        return answerPredicted;
    }

    public void setAnswerPredicted(String answerPredicted) {
        this.answerPredicted = answerPredicted;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Integer getRewarded() {
        return rewarded;
    }

    public void setRewarded(Integer rewarded) {
        this.rewarded = rewarded;
    }

    public Boolean getIsRewarded() {
        return isRewarded;
    }

    public void setIsRewarded(Boolean isRewarded) {
        this.isRewarded = isRewarded;
    }

    public Boolean getProcessed() {
        return processed;
    }

    public void setProcessed(Boolean processed) {
        this.processed = processed;
    }

    public Boolean getHasCreatedChallenge() {
        return hasCreatedChallenge;
    }

    public void setHasCreatedChallenge(Boolean hasCreatedChallenge) {
        this.hasCreatedChallenge = hasCreatedChallenge;
    }

    public Boolean getEndChallenge() {
        return endChallenge;
    }

    public void setEndChallenge(Boolean endChallenge) {
        this.endChallenge = endChallenge;
    }

    public List<String> getRejectedUserIds() {
        return rejectedUserIds;
    }

    public void setRejectedUserIds(List<String> rejectedUserIds) {
        this.rejectedUserIds = rejectedUserIds;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }


    /**
     * A non-static inner class, so outside Gson it can only be created through an enclosing
     * instance, as in response.new ChallengeDetails().
     */
    public class ChallengeDetails {

        @SerializedName("challengeQuestion")
        @Expose
        private String challengeQuestion;
        @SerializedName("challengeOption1")
        @Expose
        private String challengeOption1;
        @SerializedName("challengeOption2")
        @Expose
        private String challengeOption2;
        /**
         * Both the start and end times are raw strings, so ordering or expiry checks need parsing
         * first.
         */
        @SerializedName("challengeEndDateAndTime")
        @Expose
        private String challengeEndDateAndTime;
        @SerializedName("challengeStartDateAndTime")
        @Expose
        private String challengeStartDateAndTime;

        public String getChallengeQuestion() {
            return challengeQuestion;
        }

        public void setChallengeQuestion(String challengeQuestion) {
            this.challengeQuestion = challengeQuestion;
        }

        public String getChallengeOption1() {
            return challengeOption1;
        }

        public void setChallengeOption1(String challengeOption1) {
            this.challengeOption1 = challengeOption1;
        }

        public String getChallengeOption2() {
            return challengeOption2;
        }

        public void setChallengeOption2(String challengeOption2) {
            this.challengeOption2 = challengeOption2;
        }

        public String getChallengeEndDateAndTime() {
            return challengeEndDateAndTime;
        }

        public void setChallengeEndDateAndTime(String challengeEndDateAndTime) {
            this.challengeEndDateAndTime = challengeEndDateAndTime;
        }

        public String getChallengeStartDateAndTime() {
            return challengeStartDateAndTime;
        }

        public void setChallengeStartDateAndTime(String challengeStartDateAndTime) {
            this.challengeStartDateAndTime = challengeStartDateAndTime;
        }

    }
}
