/*
 * Holds a single string read from the "coinResultOption" key; nothing checks its value, so any
 * text or null passes through.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartPlayingResponse {

    @Expose
    @SerializedName("coinResultOption")
    private String coinResultOption;

    public String getCoinResultOption() {
        return coinResultOption;
    }

    public void setCoinResultOption(String coinResultOption) {
        this.coinResultOption = coinResultOption;
    }
}
