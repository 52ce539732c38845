/*
 * Wraps the single answerPredictedByUser object whose text field Gson reads from JSON. Getting the
 * text takes two steps, getAnswerPredictedByUser().getText(). The outer value is null when the key
 * is missing, so check it first.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PredictedAnswerResponse {

    @Expose
    @SerializedName("answerPredictedByUser")
    private AnswerPredictedByUser answerPredictedByUser;

    public AnswerPredictedByUser getAnswerPredictedByUser() {
        return answerPredictedByUser;
    }

    public void setAnswerPredictedByUser(AnswerPredictedByUser answerPredictedByUser) {
        this.answerPredictedByUser = answerPredictedByUser;
    }

    public static class AnswerPredictedByUser {

        @Expose
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
