/*
 * Holds one event's details as Gson parses them from JSON, with each key mapped onto a String
 * field through @SerializedName and read back through the matching getter. Every field stays a raw
 * string, dates and times included, so any parsing or formatting is left to callers. A key missing
 * from the JSON leaves its field null.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventDetailResponse {

    @Expose
    @SerializedName("eventBanner")
    private String eventBanner;
    @Expose
    @SerializedName("eventTitle")
    private String eventTitle;
    @Expose
    @SerializedName("eventLocation")
    private String eventLocation;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    /**
     * The JSON key is the all-lowercase eventdescription, unlike the camelCase keys above, so any
     * rename must keep this serialized name.
     */
    @Expose
    @SerializedName("eventdescription")
    private String eventdescription;

    public String getEventBanner() {
        return eventBanner;
    }

    public void setEventBanner(String eventBanner) {
        this.eventBanner = eventBanner;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEventdescription() {
        return eventdescription;
    }

    public void setEventdescription(String eventdescription) {
        this.eventdescription = eventdescription;
    }

}
