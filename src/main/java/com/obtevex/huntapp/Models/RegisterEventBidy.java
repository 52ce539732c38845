/*
 * Holds the eventId, userId, name, email and mobile that Gson maps to JSON keys of the same names.
 * The setters accept any string, including null, without checks.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterEventBidy {

    @Expose
    @SerializedName("eventId")
    private String eventId;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * A String, so a leading plus sign or leading zeros are kept. A null field is left out of the
     * JSON unless Gson is configured to serialize nulls.
     */
    @Expose
    @SerializedName("mobile")
    private String mobile;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
