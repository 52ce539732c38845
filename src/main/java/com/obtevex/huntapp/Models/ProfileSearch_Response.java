/*
 * Holds one user profile record as Gson reads it: names, photo, counts, an about text, and a list
 * of followers reduced to their ids. The nested Follower type carries only followerUserId. All
 * methods are accessors without checks.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileSearch_Response {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * A second identifier next to id. Nothing here shows the two are equal, so keep using the one
     * the calling code expects.
     */
    @Expose
    @SerializedName("userIdString")
    private String userIdString;
    /**
     * First and last names are stored apart. Joining them for display needs a null check on each,
     * because string concatenation turns a null into the text null.
     */
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("profilePhoto")
    private String profilePhoto;
    /**
     * A separate number from followers.size(). A list of 2 ids next to a count of 40 is possible,
     * since nothing here ties them together.
     */
    @Expose
    @SerializedName("followersCount")
    private Integer followersCount;
    @Expose
    @SerializedName("totalRun")
    private Integer totalRun;
    @Expose
    @SerializedName("aboutMe")
    private String aboutMe;
    @Expose
    @SerializedName("followers")
    private List<Follower> followers;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserIdString() {
        return userIdString;
    }

    public void setUserIdString(String userIdString) {
        this.userIdString = userIdString;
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

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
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

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public List<Follower> getFollowers() {
        return followers;
    }

    public void setFollowers(List<Follower> followers) {
        this.followers = followers;
    }

    /**
     * To check whether a given user follows this profile, scan the list and compare each
     * followerUserId with equals.
     */
    public static class Follower {

        @Expose
        @SerializedName("followerUserId")
        private String followerUserId;

        public String getFollowerUserId() {
            return followerUserId;
        }

        public void setFollowerUserId(String followerUserId) {
            this.followerUserId = followerUserId;
        }
    }
}
