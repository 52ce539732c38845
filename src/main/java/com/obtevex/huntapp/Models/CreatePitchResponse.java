/*
 * Holds the "_id" of a created pitch. It also declares the Mention and Hashtag entry types, which
 * CreatePitchBody.Description uses for its lists as well.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreatePitchResponse {

    @Expose
    @SerializedName("_id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static class Mention {

        @Expose
        @SerializedName("text")
        private String text;
        /**
         * Kept as a String, so any numeric use needs parsing first. For example, Integer.parseInt
         * on "4" gives 4, and a non-numeric value throws NumberFormatException.
         */
        @Expose
        @SerializedName("index")
        private String index;
        @Expose
        @SerializedName("userId")
        private String userId;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }

    /**
     * Has the same three keys as Mention (text, index and userId) but is a separate type, so the
     * two can change apart.
     */
    public static class Hashtag {

        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("index")
        private String index;
        @Expose
        @SerializedName("userId")
        private String userId;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }

}
