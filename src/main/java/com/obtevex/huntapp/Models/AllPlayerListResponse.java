/*
 * Holds one player record that Gson parses from JSON. Each field is filled from the key named in
 * its @SerializedName, and the nested "playerDetails" object becomes the static PlayerDetails
 * class. Getters and setters only read and write fields, with no checks and no derived values, so
 * every number comes straight from the reply.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllPlayerListResponse {

    /**
     * Bound to the JSON key "_id", so the Java name differs from the key on the wire. Changing the
     * annotation string, not the field name, is what leaves this null after parsing.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("fantasyId")
    private String fantasyId;
    @Expose
    @SerializedName("teamName")
    private String teamName;
    /**
     * A boxed Integer rather than an int, so a key missing from the reply leaves null. Unboxing
     * that null into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("basePrice")
    private Integer basePrice;
    /**
     * A Boolean that stays null when the key is absent, so callers must handle null apart from
     * true and false.
     */
    @Expose
    @SerializedName("played")
    private Boolean played;
    /**
     * Filled from a nested JSON object and null if that object is absent, so
     * getPlayerDetails().getPlayerName() needs a null check first.
     */
    @Expose
    @SerializedName("playerDetails")
    private PlayerDetails playerDetails;
    /**
     * This and the counters below are separate boxed counts, and nothing here links them. For
     * example, fours 2 and sixes 1 are not summed into runsScored, and each field may be null on
     * its own.
     */
    @Expose
    @SerializedName("runsScored")
    private Integer runsScored;
    @Expose
    @SerializedName("fours")
    private Integer fours;
    @Expose
    @SerializedName("sixes")
    private Integer sixes;
    @Expose
    @SerializedName("dots")
    private Integer dots;
    @Expose
    @SerializedName("ones")
    private Integer ones;
    @Expose
    @SerializedName("twos")
    private Integer twos;
    @Expose
    @SerializedName("wickets")
    private Integer wickets;
    @Expose
    @SerializedName("catches")
    private Integer catches;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFantasyId() {
        return fantasyId;
    }

    public void setFantasyId(String fantasyId) {
        this.fantasyId = fantasyId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public Integer getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(Integer basePrice) {
        this.basePrice = basePrice;
    }

    public Boolean getPlayed() {
        return played;
    }

    public void setPlayed(Boolean played) {
        this.played = played;
    }

    public PlayerDetails getPlayerDetails() {
        return playerDetails;
    }

    public void setPlayerDetails(PlayerDetails playerDetails) {
        this.playerDetails = playerDetails;
    }

    public Integer getRunsScored() {
        return runsScored;
    }

    public void setRunsScored(Integer runsScored) {
        this.runsScored = runsScored;
    }

    public Integer getFours() {
        return fours;
    }

    public void setFours(Integer fours) {
        this.fours = fours;
    }

    public Integer getSixes() {
        return sixes;
    }

    public void setSixes(Integer sixes) {
        this.sixes = sixes;
    }

    public Integer getDots() {
        return dots;
    }

    public void setDots(Integer dots) {
        this.dots = dots;
    }

    public Integer getOnes() {
        return ones;
    }

    public void setOnes(Integer ones) {
        this.ones = ones;
    }

    public Integer getTwos() {
        return twos;
    }

    public void setTwos(Integer twos) {
        this.twos = twos;
    }

    public Integer getWickets() {
        return wickets;
    }

    public void setWickets(Integer wickets) {
        this.wickets = wickets;
    }

    public Integer getCatches() {
        return catches;
    }

    public void setCatches(Integer catches) {
        this.catches = catches;
    }

    /**
     * Static, so it can be created without an enclosing AllPlayerListResponse. It mirrors the
     * three string keys of the "playerDetails" object, and each one is null when its key is
     * missing.
     */
    public static class PlayerDetails {

        @Expose
        @SerializedName("playerName")
        private String playerName;
        @Expose
        @SerializedName("role")
        private String role;
        @Expose
        @SerializedName("team")
        private String team;

        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

    }

}
