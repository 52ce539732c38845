/*
 * Holds one block record as Gson reads it from JSON. It carries the ids, names and profile strings
 * of both the blocked user and the blocking user, a creation date kept as raw text, an integer
 * from the "__v" key, and a nested details object. BlockedUserDetails holds a list of Follower
 * entries, so one parse fills all three types as a single tree. The getters and setters only read
 * and write the fields, with no checks or conversion.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBlockedUserResponse {

    /**
     * SerializedName ties each field to its exact JSON key, so a Java field can be renamed freely
     * but changing the key string breaks the mapping. Expose has an effect only when Gson is built
     * to exclude fields that lack it.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("blockedUserId")
    @Expose
    private String blockedUserId;
    @SerializedName("blockedByUserId")
    @Expose
    private String blockedByUserId;
    @SerializedName("blockedUserName")
    @Expose
    private String blockedUserName;
    @SerializedName("blockedByUserName")
    @Expose
    private String blockedByUserName;
    @SerializedName("blockedUserProfile")
    @Expose
    private String blockedUserProfile;
    @SerializedName("blockedByUserProfile")
    @Expose
    private String blockedByUserProfile;
    /**
     * Stays as the server's text, since nothing here parses it, so callers must parse it
     * themselves.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * This is an Integer rather than an int, so a missing "__v" key leaves null instead of 0, and
     * getV returns that null unchanged.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;
    /**
     * Stays null when the JSON has no "blockedUserDetails" object, so callers must check it before
     * reading followers or totalRun.
     */
    @SerializedName("blockedUserDetails")
    @Expose
    private BlockedUserDetails blockedUserDetails;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlockedUserId() {
        return blockedUserId;
    }

    public void setBlockedUserId(String blockedUserId) {
        this.blockedUserId = blockedUserId;
    }

    public String getBlockedByUserId() {
        return blockedByUserId;
    }

    public void setBlockedByUserId(String blockedByUserId) {
        this.blockedByUserId = blockedByUserId;
    }

    public String getBlockedUserName() {
        return blockedUserName;
    }

    public void setBlockedUserName(String blockedUserName) {
        this.blockedUserName = blockedUserName;
    }

    public String getBlockedByUserName() {
        return blockedByUserName;
    }

    public void setBlockedByUserName(String blockedByUserName) {
        this.blockedByUserName = blockedByUserName;
    }

    public String getBlockedUserProfile() {
        return blockedUserProfile;
    }

    public void setBlockedUserProfile(String blockedUserProfile) {
        this.blockedUserProfile = blockedUserProfile;
    }

    public String getBlockedByUserProfile() {
        return blockedByUserProfile;
    }

    public void setBlockedByUserProfile(String blockedByUserProfile) {
        this.blockedByUserProfile = blockedByUserProfile;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public BlockedUserDetails getBlockedUserDetails() {
        return blockedUserDetails;
    }

    public void setBlockedUserDetails(BlockedUserDetails blockedUserDetails) {
        this.blockedUserDetails = blockedUserDetails;
    }

    /**
     * Gson fills this nested object from the "blockedUserDetails" JSON object.
     */
    public class BlockedUserDetails {
        @SerializedName("_id")
        @Expose
        private String id;
        /**
         * Holds the list Gson builds: null when the key is absent, or an empty list for an empty
         * JSON array.
         */
        @SerializedName("followers")
        @Expose
        private List<Follower> followers;
        /**
         * A boxed Integer, so it is null rather than 0 when the key is missing.
         */
        @SerializedName("totalRun")
        @Expose
        private Integer totalRun;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Follower> getFollowers() {
            return followers;
        }

        public void setFollowers(List<Follower> followers) {
            this.followers = followers;
        }

        public Integer getTotalRun() {
            return totalRun;
        }

        public void setTotalRun(Integer totalRun) {
            this.totalRun = totalRun;
        }
    }

    /**
     * One element of the followers array, holding a follower id and its own createdDate string,
     * which is not parsed.
     */
    public class Follower {
        @SerializedName("followerUserId")
        @Expose
        private String followerUserId;
        @SerializedName("createdDate")
        @Expose
        private String createdDate;

        public String getFollowerUserId() {
            return followerUserId;
        }

        public void setFollowerUserId(String followerUserId) {
            this.followerUserId = followerUserId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }
    }
}
