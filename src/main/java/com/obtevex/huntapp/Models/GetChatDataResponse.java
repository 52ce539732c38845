/*
 * Holds one chat message as Gson parses it: the sendertype string, the message text, the
 * createdDate string and the adminseen flag, each under its own JSON key.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetChatDataResponse {

    /**
     * sendertype is a free string; this type defines no set of allowed values.
     */
    @Expose
    @SerializedName("sendertype")
    private String sendertype;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * Boxed, so a reply without adminseen leaves null, and unboxing that into a boolean would
     * throw a NullPointerException.
     */
    @Expose
    @SerializedName("adminseen")
    private Boolean adminseen;

    public String getSendertype() {
        return sendertype;
    }

    public void setSendertype(String sendertype) {
        this.sendertype = sendertype;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Boolean getAdminseen() {
        return adminseen;
    }

    public void setAdminseen(Boolean adminseen) {
        this.adminseen = adminseen;
    }

}
