/*
 * Represents one user entry as Gson parses it, mapping _id, firstName, lastName, followersCount,
 * totalRun and profilePhoto from JSON into fields. It has no isFollowing flag, unlike the follower
 * and following models.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameSearchResponse {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    /**
     * firstName and lastName are kept apart; nothing here joins them into a display name.
     */
    @Expose
    @SerializedName("lastName")
    private String lastName;
    /**
     * followersCount and totalRun are boxed Integers, null when their keys are absent, so display
     * code must check them before unboxing.
     */
    @Expose
    @SerializedName("followersCount")
    private Integer followersCount;
    @Expose
    @SerializedName("totalRun")
    private Integer totalRun;
    /**
     * profilePhoto is stored as the raw string from the reply.
     */
    @Expose
    @SerializedName("profilePhoto")
    private String profilePhoto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    public Integer getTotalRun() {
        return totalRun;
    }

    public void setTotalRun(Integer totalRun) {
        this.totalRun = totalRun;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
}
