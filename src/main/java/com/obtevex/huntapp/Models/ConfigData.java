/*
 * Maps a configuration record of old and new version strings and two Boolean flags, optional and
 * mandatory, read from JSON by Gson. Nothing here compares the versions or checks that the flags
 * agree; callers read the raw values.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigData {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * JSON keys are case-sensitive: this one is all lower case ("oldversion") while the next is
     * camel case ("newVersion"), and each annotation must match the server's spelling exactly.
     */
    @Expose
    @SerializedName("oldversion")
    private String oldversion;
    @Expose
    @SerializedName("newVersion")
    private String newVersion;
    @Expose
    @SerializedName("optional")
    private Boolean optional;
    @Expose
    @SerializedName("mandatory")
    private Boolean mandatory;
    @Expose
    @SerializedName("__v")
    private Integer v;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOldversion() {
        return oldversion;
    }

    public void setOldversion(String oldversion) {
        this.oldversion = oldversion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public Boolean getOptional() {
        return optional;
    }

    public void setOptional(Boolean optional) {
        this.optional = optional;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

}
