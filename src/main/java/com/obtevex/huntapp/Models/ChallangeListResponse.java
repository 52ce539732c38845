/*
 * Holds one challenge record parsed by Gson: a question, two option strings, start and end times,
 * two status flags and a hasCreated value. Getters and setters pass values through unchanged.
 * Nothing here compares the times or sets the flags, so their values come only from the reply.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallangeListResponse {

    /**
     * Read from the "_id" key, so the Java name differs from the JSON key.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("challengeQuestion")
    private String challengeQuestion;
    @Expose
    @SerializedName("challengeOption1")
    private String challengeOption1;
    @Expose
    @SerializedName("challengeOption2")
    private String challengeOption2;
    /**
     * Start and end stay raw strings with no parsing or time zone handling here. Any code that
     * compares them must parse them first.
     */
    @Expose
    @SerializedName("startDateAndTime")
    private String startDateAndTime;
    @Expose
    @SerializedName("endDateAndTime")
    private String endDateAndTime;
    /**
     * Boxed flags, each null when its key is missing. A plain if test on a null flag unboxes it
     * and throws NullPointerException.
     */
    @Expose
    @SerializedName("expired")
    private Boolean expired;
    @Expose
    @SerializedName("endChallenge")
    private Boolean endChallenge;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON value. For example, true gives
     * a Boolean, 1 gives a Double, text gives a String and an object gives a Map. Callers must
     * check the type before casting.
     */
    @Expose
    @SerializedName("hasCreated")
    private Object hasCreated;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStartDateAndTime() {
        return startDateAndTime;
    }

    public void setStartDateAndTime(String startDateAndTime) {
        this.startDateAndTime = startDateAndTime;
    }

    public String getEndDateAndTime() {
        return endDateAndTime;
    }

    public void setEndDateAndTime(String endDateAndTime) {
        this.endDateAndTime = endDateAndTime;
    }

    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public Boolean getEndChallenge() {
        return endChallenge;
    }

    public void setEndChallenge(Boolean endChallenge) {
        this.endChallenge = endChallenge;
    }

    public Object getHasCreated() {
        return hasCreated;
    }

    public void setHasCreated(Object hasCreated) {
        this.hasCreated = hasCreated;
    }

}
