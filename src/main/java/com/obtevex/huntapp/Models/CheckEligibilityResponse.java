/*
 * Maps a JSON reply carrying an eligibility flag, a last-played time, a play count and a message
 * onto boxed fields through Gson's @SerializedName keys; any absent key leaves its field null.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckEligibilityResponse {

    @Expose
    @SerializedName("eligible")
    private Boolean eligible;
    @Expose
    @SerializedName("lastTimePlayed")
    private String lastTimePlayed;
    @Expose
    @SerializedName("numberOfTimesPlayed")
    private Integer numberOfTimesPlayed;

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null when the reply lacks "eligible", and unboxing that straight into a boolean
     * throws NullPointerException.
     */
    public Boolean getEligible() {
        return eligible;
    }

    public void setEligible(Boolean eligible) {
        this.eligible = eligible;
    }

    public String getLastTimePlayed() {
        return lastTimePlayed;
    }

    public void setLastTimePlayed(String lastTimePlayed) {
        this.lastTimePlayed = lastTimePlayed;
    }

    public Integer getNumberOfTimesPlayed() {
        return numberOfTimesPlayed;
    }

    public void setNumberOfTimesPlayed(Integer numberOfTimesPlayed) {
        this.numberOfTimesPlayed = numberOfTimesPlayed;
    }

}
