/*
 * Holds the fields sent as a JSON body, namely a feed id, a visitor location, a state and a
 * country, which Gson writes under the keys given in each @SerializedName.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateImpBody {
    @Expose
    @SerializedName("feedId")
    private String feedId;
    @Expose
    @SerializedName("visitorLocation")
    private VisitorLocation visitorLocation;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("country")
    private String country;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public VisitorLocation getVisitorLocation() {
        return visitorLocation;
    }

    public void setVisitorLocation(VisitorLocation visitorLocation) {
        this.visitorLocation = visitorLocation;
    }

    /**
     * Has no fields, so a non-null instance serializes as {}; with Gson's default settings a null
     * visitorLocation is left out of the JSON entirely.
     */
    public static class VisitorLocation {

    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
