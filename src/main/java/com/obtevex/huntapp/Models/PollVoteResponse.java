/*
 * Holds a poll's totalVotes and options list as Gson parses them. These are the same two fields
 * and types that PinPostResponse carries, so they can be copied onto a PinPostResponse through its
 * setters.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollVoteResponse {

    @Expose
    @SerializedName("totalVotes")
    private Integer totalVotes;
    @Expose
    @SerializedName("options")
    private List<AllFeedResponse.Option> options;

    public Integer getTotalVotes() {
        return totalVotes;
    }

    public void setTotalVotes(Integer totalVotes) {
        this.totalVotes = totalVotes;
    }

    public List<AllFeedResponse.Option> getOptions() {
        return options;
    }

    public void setOptions(List<AllFeedResponse.Option> options) {
        this.options = options;
    }
}
