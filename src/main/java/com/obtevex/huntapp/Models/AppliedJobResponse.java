/*
 * Wraps the reply's "data" array as a list of AllJobResponse.Datum entries. The list is null when
 * that key is absent.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppliedJobResponse {

    @Expose
    @SerializedName("data")
    private List<AllJobResponse.Datum> data;

    public List<AllJobResponse.Datum> getData() {
        return data;
    }

    public void setData(List<AllJobResponse.Datum> data) {
        this.data = data;
    }

}
