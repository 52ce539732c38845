/*
 * Represents one match in a list, mapping the _id, team1, team2 and matchName keys onto String
 * fields through Gson.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMatchListResponse {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * team1 and team2 are plain strings, not nested objects, so only what the server puts in those
     * keys is available.
     */
    @Expose
    @SerializedName("team1")
    private String team1;
    @Expose
    @SerializedName("team2")
    private String team2;
    /**
     * matchName is independent of the two team strings; nothing here builds it from them.
     */
    @Expose
    @SerializedName("matchName")
    private String matchName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

}
