/*
 * Holds a game record whose friendUserId and inviterUserId keys are nested JSON objects, not plain
 * id strings. Gson parses each into a UserDetail carrying _id, profilePhoto and firstName.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetGameResponse {

    /**
     * Despite the Id suffix, this field holds a whole UserDetail; the raw id is reached through
     * getFriendUserId().getId().
     */
    @Expose
    @SerializedName("friendUserId")
    private UserDetail friendUserId;
    @Expose
    @SerializedName("inviterUserId")
    private UserDetail inviterUserId;

    public UserDetail getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(UserDetail friendUserId) {
        this.friendUserId = friendUserId;
    }

    public UserDetail getInviterUserId() {
        return inviterUserId;
    }

    public void setInviterUserId(UserDetail inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    /**
     * Both participants share this one shape, so a change here affects both friendUserId and
     * inviterUserId.
     */
    public static class UserDetail {

        /**
         * _id is renamed to id, matching the other models.
         */
        @Expose
        @SerializedName("_id")
        private String id;
        @Expose
        @SerializedName("profilePhoto")
        private String profilePhoto;
        @Expose
        @SerializedName("firstName")
        private String firstName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public void setProfilePhoto(String profilePhoto) {
            this.profilePhoto = profilePhoto;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

    }

}
