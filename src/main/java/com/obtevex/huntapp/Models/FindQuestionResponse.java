/*
 * Represents a question with its answer options as Gson reads them. The top-level object supplies
 * an id and the question text, and the options array becomes a list of nested Option objects, each
 * with its own _id and text.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindQuestionResponse {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("question")
    private String question;
    /**
     * Null when the JSON has no options key; an empty array gives an empty list.
     */
    @Expose
    @SerializedName("options")
    private List<Option> options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    /**
     * Declared static, so instances need no enclosing FindQuestionResponse object.
     */
    public static class Option {

        @Expose
        @SerializedName("_id")
        private String id;
        @Expose
        @SerializedName("text")
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

}
