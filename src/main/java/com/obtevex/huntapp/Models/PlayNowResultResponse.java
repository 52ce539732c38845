/*
 * Describes the outcome of one answered question as Gson parses it: the question text, its option
 * list, the option the user picked, the right option and how many users attempted it. The nested
 * Option type carries an id, a text and a per-option pick count. All methods are plain accessors.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayNowResultResponse {

    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("option")
    private List<Option> option;
    /**
     * Gson builds this field and rightAns as separate Option objects, not as references into the
     * option list, so == against a list element is false. Match them by getId instead.
     */
    @Expose
    @SerializedName("userselectedoption")
    private Option userselectedoption;
    @Expose
    @SerializedName("rightAns")
    private Option rightAns;
    /**
     * Pairs with each Option's totalUserSelectThisOption to give a share; for example, 30 of 120
     * attempts is 25 percent. Both are Integer, so check for null before unboxing and for a total
     * of 0 before dividing.
     */
    @Expose
    @SerializedName("totaluserAttemptThisQuestion")
    private Integer totaluserAttemptThisQuestion;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<Option> getOption() {
        return option;
    }

    public void setOption(List<Option> option) {
        this.option = option;
    }

    public Option getUserselectedoption() {
        return userselectedoption;
    }

    public void setUserselectedoption(Option userselectedoption) {
        this.userselectedoption = userselectedoption;
    }

    public Option getRightAns() {
        return rightAns;
    }

    public void setRightAns(Option rightAns) {
        this.rightAns = rightAns;
    }

    public Integer getTotaluserAttemptThisQuestion() {
        return totaluserAttemptThisQuestion;
    }

    public void setTotaluserAttemptThisQuestion(Integer totaluserAttemptThisQuestion) {
        this.totaluserAttemptThisQuestion = totaluserAttemptThisQuestion;
    }

    public static class Option {

        @Expose
        @SerializedName("_id")
        private String id;
        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("totalUserSelectThisOption")
        private Integer totalUserSelectThisOption;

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

        public Integer getTotalUserSelectThisOption() {
            return totalUserSelectThisOption;
        }

        public void setTotalUserSelectThisOption(Integer totalUserSelectThisOption) {
            this.totalUserSelectThisOption = totalUserSelectThisOption;
        }
    }
}
