/*
 * Holds Gson mapping types for one reply about friend challenges. The outer class declares no
 * fields and only groups two inner classes. Gson fills each annotated field by matching the JSON
 * key named in its @SerializedName, so a parsed entry is a TotalRunsUserListResponse that may hold
 * a nested ChallengeDetails. Every scalar is a boxed type or a String, so a key missing from the
 * JSON leaves null rather than a default, and dates stay unparsed text.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Carries no state of its own; other code reaches the mapped types through it as
 * ChallengeFriendResponse.TotalRunsUserListResponse and ChallengeFriendResponse.ChallengeDetails.
 */
public class ChallengeFriendResponse {

    /**
     * Declared as an inner (non-static) class, so building one in Java needs an enclosing
     * instance, written outer.new TotalRunsUserListResponse(). Accessors only read or write
     * fields, with no checks, so any value, null included, is stored as given.
     */
    public class TotalRunsUserListResponse {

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
        @SerializedName("answerPredicted")
        private String answerPredicted;
        @Expose
        @SerializedName("active")
        private Boolean active;
        /**
         * Integer counterpart of the Boolean isRewarded below; the two read separate JSON keys,
         * "rewarded" and "isRewarded", and nothing here keeps them consistent.
         */
        @Expose
        @SerializedName("rewarded")
        private Integer rewarded;
        @Expose
        @SerializedName("isRewarded")
        private Boolean isRewarded;
        @Expose
        @SerializedName("processed")
        private Boolean processed;
        @Expose
        @SerializedName("hasCreatedChallenge")
        private Boolean hasCreatedChallenge;
        @Expose
        @SerializedName("endChallenge")
        private Boolean endChallenge;
        @Expose
        @SerializedName("challengeDetails")
        private ChallengeDetails challengeDetails;
        /**
         * The element type is Object, so Gson picks each element's Java type from the JSON: a
         * string becomes a String, a number becomes a Double (7 comes back as 7.0), and an object
         * becomes a map.
         */
        @Expose
        @SerializedName("rejectedUserIds")
        private List<Object> rejectedUserIds;
        /**
         * The JSON key "_id" differs from the field name, so renaming the field is harmless but
         * changing the annotation string breaks the mapping.
         */
        @Expose
        @SerializedName("_id")
        private String id;
        @Expose
        @SerializedName("createdDate")
        private String createdDate;
        @Expose
        @SerializedName("modifiedDate")
        private String modifiedDate;
        @Expose
        @SerializedName("__v")
        private Integer v;
        /**
         * A JSON number with a fraction, such as 2.5, or one past the int range cannot fill this
         * Integer and makes Gson fail the whole parse; 2.0 loads as 2.
         */
        @Expose
        @SerializedName("betRuns")
        private Integer betRuns;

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

        /**
         * Declared after the accessors above but mapped like any other field, because Gson binds
         * by field, not by position or by getter.
         */
        @Expose
        @SerializedName("challengeId")
        private String challengeId;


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

        public ChallengeDetails getChallengeDetails() {
            return challengeDetails;
        }

        public void setChallengeDetails(ChallengeDetails challengeDetails) {
            this.challengeDetails = challengeDetails;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this object.
         */
        public List<Object> getRejectedUserIds() {
            return rejectedUserIds;
        }

        public void setRejectedUserIds(List<Object> rejectedUserIds) {
            this.rejectedUserIds = rejectedUserIds;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

    }

    /**
     * Also an inner class; Gson fills it from the nested "challengeDetails" object, and the
     * parent's field stays null when that key is absent or null.
     */
    public class ChallengeDetails {

        @Expose
        @SerializedName("challengeQuestion")
        private String challengeQuestion;
        /**
         * The two answer choices are separate fields, not a list, and no link is enforced between
         * them and the parent's plain-String answerPredicted.
         */
        @Expose
        @SerializedName("challengeOption1")
        private String challengeOption1;
        @Expose
        @SerializedName("challengeOption2")
        private String challengeOption2;
        /**
         * Start and end arrive as raw strings; nothing here parses or orders them, so any
         * comparison between them is left to the caller.
         */
        @Expose
        @SerializedName("challengeEndDateAndTime")
        private String challengeEndDateAndTime;
        @Expose
        @SerializedName("challengeStartDateAndTime")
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
