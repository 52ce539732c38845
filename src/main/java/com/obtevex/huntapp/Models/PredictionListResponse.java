/*
 * Holds one prediction entry as Gson reads it: its id, name, redeemRun amount, two time
 * differences and whether rewards were distributed. All members are plain accessors with no
 * checks.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PredictionListResponse {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("predictionName")
    private String predictionName;
    /**
     * An Integer that stays null when the key is absent.
     */
    @Expose
    @SerializedName("redeemRun")
    private Integer redeemRun;
    /**
     * A Long, so values past the int limit of 2147483647 still parse. This class fixes no unit or
     * sign for either difference.
     */
    @Expose
    @SerializedName("startDateAndTimeDiff")
    private Long startDateAndTimeDiff;
    @Expose
    @SerializedName("endDateAndTimeDiff")
    private Long endDateAndTimeDiff;
    /**
     * Boxed Boolean that is null when absent, so test it with Boolean.TRUE.equals to avoid an
     * unboxing NullPointerException.
     */
    @Expose
    @SerializedName("rewardsDistributed")
    private Boolean rewardsDistributed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPredictionName() {
        return predictionName;
    }

    public void setPredictionName(String predictionName) {
        this.predictionName = predictionName;
    }

    public Integer getRedeemRun() {
        return redeemRun;
    }

    public void setRedeemRun(Integer redeemRun) {
        this.redeemRun = redeemRun;
    }

    public Long getStartDateAndTimeDiff() {
        return startDateAndTimeDiff;
    }

    public void setStartDateAndTimeDiff(Long startDateAndTimeDiff) {
        this.startDateAndTimeDiff = startDateAndTimeDiff;
    }

    public Long getEndDateAndTimeDiff() {
        return endDateAndTimeDiff;
    }

    public void setEndDateAndTimeDiff(Long endDateAndTimeDiff) {
        this.endDateAndTimeDiff = endDateAndTimeDiff;
    }

    public Boolean getRewardsDistributed() {
        return rewardsDistributed;
    }

    public void setRewardsDistributed(Boolean rewardsDistributed) {
        this.rewardsDistributed = rewardsDistributed;
    }
}
