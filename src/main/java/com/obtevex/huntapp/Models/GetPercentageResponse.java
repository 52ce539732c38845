/*
 * Wraps the single run count from a JSON reply; an absent run key leaves null.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPercentageResponse {

    @Expose
    @SerializedName("run")
    private Integer run;

    public Integer getRun() {
        return run;
    }

    public void setRun(Integer run) {
        this.run = run;
    }

}
