/*
 * Holds eight Integer values that Gson reads from JSON keys with the same names, with one getter
 * and setter pair for each. Nothing here computes or checks the values, so they arrive exactly as
 * the server sent them.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFantacyScroreResponse {
    /**
     * Every field is a boxed Integer, so an absent key leaves null, and unboxing that null in
     * arithmetic throws NullPointerException. Each key string must match the server's JSON
     * exactly.
     */
    @SerializedName("twos")
    @Expose
    private Integer twos;
    @SerializedName("fours")
    @Expose
    private Integer fours;
    @SerializedName("catches")
    @Expose
    private Integer catches;
    @SerializedName("ones")
    @Expose
    private Integer ones;
    /**
     * rewardPoints is read as a separate value, and nothing here derives it from the other counts,
     * so it can disagree with them.
     */
    @SerializedName("rewardPoints")
    @Expose
    private Integer rewardPoints;
    @SerializedName("wickets")
    @Expose
    private Integer wickets;
    @SerializedName("dots")
    @Expose
    private Integer dots;
    @SerializedName("sixes")
    @Expose
    private Integer sixes;

    public Integer getTwos() {
        return twos;
    }

    public void setTwos(Integer twos) {
        this.twos = twos;
    }

    public Integer getCatches() {
        return catches;
    }

    public void setCatches(Integer catches) {
        this.catches = catches;
    }

    public Integer getDots() {
        return dots;
    }

    public void setDots(Integer dots) {
        this.dots = dots;
    }

    public Integer getFours() {
        return fours;
    }

    public void setFours(Integer fours) {
        this.fours = fours;
    }

    public Integer getOnes() {
        return ones;
    }

    public void setOnes(Integer ones) {
        this.ones = ones;
    }

    public Integer getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(Integer rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public Integer getSixes() {
        return sixes;
    }

    public void setSixes(Integer sixes) {
        this.sixes = sixes;
    }

    public Integer getWickets() {
        return wickets;
    }

    public void setWickets(Integer wickets) {
        this.wickets = wickets;
    }
}
