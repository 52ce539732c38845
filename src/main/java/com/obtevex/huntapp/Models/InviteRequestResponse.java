/*
 * Parses an invite reply holding two nested objects: doc, with a userId and userName, and invite,
 * with the invite's _id plus inviterUserId and friendUserId strings. Gson fills each object from
 * its JSON key, and either one is null when its key is absent.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteRequestResponse {

    @Expose
    @SerializedName("doc")
    private Doc doc;
    @Expose
    @SerializedName("invite")
    private Invite invite;

    public Doc getDoc() {
        return doc;
    }

    public void setDoc(Doc doc) {
        this.doc = doc;
    }

    public Invite getInvite() {
        return invite;
    }

    public void setInvite(Invite invite) {
        this.invite = invite;
    }

    /**
     * doc carries one user's id and name; this type does not fix which user that is.
     */
    public static class Doc {

        @Expose
        @SerializedName("userId")
        private String userId;
        @Expose
        @SerializedName("userName")
        private String userName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Unlike the game model, inviterUserId and friendUserId here are plain id strings, not nested
     * user objects, so no name or photo comes with them.
     */
    public static class Invite {

        @Expose
        @SerializedName("_id")
        private String id;
        @Expose
        @SerializedName("inviterUserId")
        private String inviterUserId;
        @Expose
        @SerializedName("friendUserId")
        private String friendUserId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
    }
}
