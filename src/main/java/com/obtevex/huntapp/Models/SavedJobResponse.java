/*
 * Wraps a JSON object whose "data" array becomes a list of Datum entries, each pairing a job id
 * with a nested job object. A missing "data" key leaves the list null, not empty.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedJobResponse {

    @Expose
    @SerializedName("data")
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Datum {

        @Expose
        @SerializedName("jobId")
        private String jobId;
        /**
         * Reuses AllJobResponse.Datum, so any change to that class changes how this nested object
         * parses.
         */
        @Expose
        @SerializedName("job")
        private AllJobResponse.Datum job;

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public AllJobResponse.Datum getJob() {
            return job;
        }

        public void setJob(AllJobResponse.Datum job) {
            this.job = job;
        }
    }
}
