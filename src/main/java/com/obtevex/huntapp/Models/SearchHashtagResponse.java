/*
 * Holds one hashtag record: a server id, its text and a usage count, with Gson mapping each field
 * from the key in its annotation.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchHashtagResponse {

    /**
     * The JSON key is "_id" while the field and accessors use "id"; renaming the field is
     * harmless, but the annotation must keep the underscore.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("hashTagText")
    private String hashTagText;
    @Expose
    @SerializedName("totalUsedPitchCount")
    private Integer totalUsedPitchCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHashTagText() {
        return hashTagText;
    }

    public void setHashTagText(String hashTagText) {
        this.hashTagText = hashTagText;
    }

    public Integer getTotalUsedPitchCount() {
        return totalUsedPitchCount;
    }

    public void setTotalUsedPitchCount(Integer totalUsedPitchCount) {
        this.totalUsedPitchCount = totalUsedPitchCount;
    }
}
