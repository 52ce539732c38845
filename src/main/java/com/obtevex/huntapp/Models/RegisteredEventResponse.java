/*
 * Carries two string values, a jersey number and an event id, that Gson reads from a JSON reply.
 * Each stays null when its key is absent, and nothing here checks their format.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisteredEventResponse {

    @SerializedName("uniqueJerseyNo")
    @Expose
    private String uniqueJerseyNo;

    @SerializedName("eventId")
    @Expose
    private String eventId;

    public String getUniqueJerseyNo() {
        return uniqueJerseyNo;
    }

    public void setUniqueJerseyNo(String uniqueJerseyNo) {
        this.uniqueJerseyNo = uniqueJerseyNo;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
