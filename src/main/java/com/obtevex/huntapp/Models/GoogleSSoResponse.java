/*
 * Parses a sign-in reply whose data object holds a match flag, a token string and a payload with
 * the user's _id and email. Gson builds it in three levels, so the email is reached as
 * getData().getPayload().getEmail(), and any level can be null if its key is absent.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleSSoResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Boxed Boolean: an absent match key yields null rather than false.
         */
        @Expose
        @SerializedName("match")
        private Boolean match;
        @Expose
        @SerializedName("token")
        private String token;
        @Expose
        @SerializedName("payload")
        private Payload payload;

        public Boolean getMatch() {
            return match;
        }

        public void setMatch(Boolean match) {
            this.match = match;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Payload getPayload() {
            return payload;
        }

        public void setPayload(Payload payload) {
            this.payload = payload;
        }

    }

    /**
     * Declared at the outer level beside Data, though it is reached through Data's payload field.
     */
    public static class Payload {

        @Expose
        @SerializedName("_id")
        private String id;
        @Expose
        @SerializedName("email")
        private String email;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

    }

}
