/*
 * Holds the state of a two-sided game from one reply: who invited, a list of per-user run entries,
 * and paired inviter and friend numbers for outs, scores and total chances. The paired values are
 * fixed fields rather than lists, so Count and GameScores each hold exactly one inviter value and
 * one friend value, while gameInfo can hold any number of entries. Count is shared by outCount and
 * totalChances, so a change to it alters how both parse.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateGameResponse {

    /**
     * Despite its name, this is an object with an "_id" key, not a bare id string; a plain string
     * under this key makes Gson fail to parse the reply.
     */
    @Expose
    @SerializedName("inviterUserId")
    private InviterUserId inviterUserId;
    /**
     * Each entry carries its own userId; nothing here orders the entries or ties them to the
     * inviter or friend side.
     */
    @Expose
    @SerializedName("gameInfo")
    private List<GameInfo> gameInfo;
    /**
     * Uses the same Count type as totalChances.
     */
    @Expose
    @SerializedName("outCount")
    private Count outCount;
    @Expose
    @SerializedName("gameScores")
    private GameScores gameScores;
    @Expose
    @SerializedName("totalChances")
    private Count totalChances;

    public InviterUserId getInviterUserId() {
        return inviterUserId;
    }

    public void setInviterUserId(InviterUserId inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public List<GameInfo> getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(List<GameInfo> gameInfo) {
        this.gameInfo = gameInfo;
    }

    public Count getOutCount() {
        return outCount;
    }

    public void setOutCount(Count outCount) {
        this.outCount = outCount;
    }

    public GameScores getGameScores() {
        return gameScores;
    }

    public void setGameScores(GameScores gameScores) {
        this.gameScores = gameScores;
    }

    public Count getTotalChances() {
        return totalChances;
    }

    public void setTotalChances(Count totalChances) {
        this.totalChances = totalChances;
    }

    public static class InviterUserId {

        @Expose
        @SerializedName("_id")
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class GameInfo {

        @Expose
        @SerializedName("userId")
        private String userId;
        @Expose
        @SerializedName("run")
        private Integer run;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public Integer getRun() {
            return run;
        }

        public void setRun(Integer run) {
            this.run = run;
        }
    }

    /**
     * Reused for outCount and totalChances; each of its two boxed values is null when that side's
     * key is absent from the JSON.
     */
    public static class Count {

        @Expose
        @SerializedName("inviter")
        private Integer inviter;
        @Expose
        @SerializedName("friend")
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
     * Uses its own keys, "inviterScore" and "friendScore", so it cannot reuse Count, whose keys
     * are "inviter" and "friend".
     */
    public static class GameScores {

        @Expose
        @SerializedName("inviterScore")
        private Integer inviterScore;
        @Expose
        @SerializedName("friendScore")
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
