/*
 * Holds the totalRun, sixRuns, fourRuns and twoRuns counts that Gson parses from a JSON reply.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTotalRunsByIdResponse {

    /**
     * totalRun is read as sent; nothing here sums the other counters or checks it against them.
     */
    @Expose
    @SerializedName("totalRun")
    private Integer totalRun;
    /**
     * Each counter is a boxed Integer, so a missing key becomes null, and unboxing it would throw.
     */
    @Expose
    @SerializedName("sixRuns")
    private Integer sixRuns;
    @Expose
    @SerializedName("fourRuns")
    private Integer fourRuns;
    @Expose
    @SerializedName("twoRuns")
    private Integer twoRuns;

    public Integer getTotalRun() {
        return totalRun;
    }

    public void setTotalRun(Integer totalRun) {
        this.totalRun = totalRun;
    }

    public Integer getSixRuns() {
        return sixRuns;
    }

    public void setSixRuns(Integer sixRuns) {
        this.sixRuns = sixRuns;
    }

    public Integer getFourRuns() {
        return fourRuns;
    }

    public void setFourRuns(Integer fourRuns) {
        this.fourRuns = fourRuns;
    }

    public Integer getTwoRuns() {
        return twoRuns;
    }

    public void setTwoRuns(Integer twoRuns) {
        this.twoRuns = twoRuns;
    }

}
