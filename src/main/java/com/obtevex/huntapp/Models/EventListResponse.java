/*
 * Describes one entry of an event list as Gson deserializes it: the _id key lands in id, and the
 * other keys fill String fields of the same name. It carries a subset of the event detail fields,
 * with no times or description, and any missing key leaves its field null.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventListResponse {

    /**
     * The server's _id key is renamed to id here, so callers read it through getId rather than
     * through a field named after the JSON key.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("eventBanner")
    private String eventBanner;
    @Expose
    @SerializedName("eventTitle")
    private String eventTitle;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("eventLocation")
    private String eventLocation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

}
