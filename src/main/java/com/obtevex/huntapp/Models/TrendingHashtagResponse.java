/*
 * Unwraps a "data" array of objects that each carry only a hashtag text; Gson drops any other keys
 * in those objects when parsing.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingHashtagResponse {

    @Expose
    @SerializedName("data")
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * Keeps only the text, unlike SearchHashtagResponse, which also keeps an id and a count.
     */
    public static class Datum {

        @Expose
        @SerializedName("hashTagText")
        private String hashTagText;

        public String getHashTagText() {
            return hashTagText;
        }

        public void setHashTagText(String hashTagText) {
            this.hashTagText = hashTagText;
        }
    }
}
