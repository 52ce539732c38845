/*
 * Holds a decoded JSON reply carrying a user id, a path and a nested game record, mapped field by
 * field through Gson annotations. Gson fills the outer object, then builds Game, which in turn
 * holds GameScores, OutCount and TotalChances, each pairing an inviter value with a friend value.
 * Every method only reads or replaces one field, so nothing here checks or links the values. Every
 * field is a reference type, so it stays null when its key is missing from the JSON.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedirectToResponse {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("game")
    @Expose
    private Game game;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    /**
     * Game is a non-static inner class, so code outside Gson can only create one through an
     * enclosing instance, as in response.new Game().
     */
    public class Game {
        @SerializedName("gameScores")
        @Expose
        private GameScores gameScores;
        @SerializedName("outCount")
        @Expose
        private OutCount outCount;
        @SerializedName("totalChances")
        @Expose
        private TotalChances totalChances;
        /**
         * This is a boxed Boolean, so an absent key leaves it null, and using it directly in an if
         * throws a NullPointerException on unboxing.
         */
        @SerializedName("gameActive")
        @Expose
        private Boolean gameActive;
        /**
         * Reads the JSON key "_id"; getId and setId work on that value.
         */
        @SerializedName("_id")
        @Expose
        private String id;
        /**
         * With Object as the element type, Gson builds generic values: JSON objects become maps,
         * arrays become lists, and numbers become Double, so a JSON 3 comes back as 3.0.
         */
        @SerializedName("gameInfo")
        @Expose
        private List<Object> gameInfo;
        @SerializedName("inviterUserId")
        @Expose
        private String inviterUserId;
        @SerializedName("friendUserId")
        @Expose
        private String friendUserId;
        /**
         * Reads the JSON key "__v" as an Integer; a non-whole number under that key makes Gson
         * fail to parse the reply.
         */
        @SerializedName("__v")
        @Expose
        private Integer v;

        public String getInviterUserId() {
            return inviterUserId;
        }

        public void setInviterUserId(String inviterUserId) {
            this.inviterUserId = inviterUserId;
        }

        public String getFriendUserId() {
            return friendUserId;
        }

        public void setFriendUserId(String friendUserId) {
            this.friendUserId = friendUserId;
        }

        public GameScores getGameScores() {
            return gameScores;
        }

        public void setGameScores(GameScores gameScores) {
            this.gameScores = gameScores;
        }

        public OutCount getOutCount() {
            return outCount;
        }

        public void setOutCount(OutCount outCount) {
            this.outCount = outCount;
        }

        public TotalChances getTotalChances() {
            return totalChances;
        }

        public void setTotalChances(TotalChances totalChances) {
            this.totalChances = totalChances;
        }

        public Boolean getGameActive() {
            return gameActive;
        }

        public void setGameActive(Boolean gameActive) {
            this.gameActive = gameActive;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Object> getGameInfo() {
            return gameInfo;
        }

        public void setGameInfo(List<Object> gameInfo) {
            this.gameInfo = gameInfo;
        }

        public Integer getV() {
            return v;
        }

        public void setV(Integer v) {
            this.v = v;
        }
    }

    /**
     * TotalChances and OutCount read the same two keys but are separate types, so a change to one
     * does not carry over to the other.
     */
    public class TotalChances {
        @SerializedName("inviter")
        @Expose
        private Integer inviter;
        @SerializedName("friend")
        @Expose
        private Integer friend;

        public Integer getInviter() {
            return inviter;
        }

        public void setInviter(Integer inviter) {
            this.inviter = inviter;
        }

        public Integer getFriend() {
            return friend;
        }

        public void setFriend(Integer friend) {
            this.friend = friend;
        }
    }

    public class OutCount {
        @SerializedName("inviter")
        @Expose
        private Integer inviter;
        @SerializedName("friend")
        @Expose
        private Integer friend;

        public Integer getInviter() {
            return inviter;
        }

        public void setInviter(Integer inviter) {
            this.inviter = inviter;
        }

        public Integer getFriend() {
            return friend;
        }

        public void setFriend(Integer friend) {
            this.friend = friend;
        }
    }

    /**
     * Unlike the two classes above, the keys here are "inviterScore" and "friendScore", not
     * "inviter" and "friend".
     */
    public class GameScores {
        @SerializedName("inviterScore")
        @Expose
        private Integer inviterScore;
        @SerializedName("friendScore")
        @Expose
        private Integer friendScore;

        public Integer getInviterScore() {
            return inviterScore;
        }

        public void setInviterScore(Integer inviterScore) {
            this.inviterScore = inviterScore;
        }

        public Integer getFriendScore() {
            return friendScore;
        }

        public void setFriendScore(Integer friendScore) {
            this.friendScore = friendScore;
        }
    }
}
