/*
 * Parses a reply whose data array lists objects carrying a pitchId, and Gson turns each object
 * into a Datum.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HashTagTextResponse {

    /**
     * Null when the data key is absent and an empty list for an empty array, so callers can
     * receive either case.
     */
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
        @SerializedName("pitchId")
        private String pitchId;

        public String getPitchId() {
            return pitchId;
        }

        public void setPitchId(String pitchId) {
            this.pitchId = pitchId;
        }
    }
}
