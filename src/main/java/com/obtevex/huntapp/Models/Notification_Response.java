/*
 * Parses a notification reply that has an activeNotificationsCount number and a data array of
 * entries, each carrying a postId and a message.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification_Response {

    /**
     * The count is read as sent; nothing here ties it to the size of data.
     */
    @Expose
    @SerializedName("activeNotificationsCount")
    private Integer activeNotificationsCount;
    @Expose
    @SerializedName("data")
    private List<Datum> data;

    public Integer getActiveNotificationsCount() {
        return activeNotificationsCount;
    }

    public void setActiveNotificationsCount(Integer activeNotificationsCount) {
        this.activeNotificationsCount = activeNotificationsCount;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public static class Datum {

        /**
         * Each Datum links to a post by its postId string and carries the message text; Gson
         * leaves either field null when its key is missing.
         */
        @Expose
        @SerializedName("postId")
        private String postId;
        @Expose
        @SerializedName("message")
        private String message;

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
