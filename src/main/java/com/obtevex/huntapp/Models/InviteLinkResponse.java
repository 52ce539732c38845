/*
 * Holds the inviteLink string parsed from a JSON reply; it stays null when the key is missing.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteLinkResponse {

    @Expose
    @SerializedName("inviteLink")
    private String inviteLink;

    public String getInviteLink() {
        return inviteLink;
    }

    public void setInviteLink(String inviteLink) {
        this.inviteLink = inviteLink;
    }
}
