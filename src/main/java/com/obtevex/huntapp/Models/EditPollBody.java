/*
 * Builds the JSON body for editing a poll, identified by pollId, with a new question. Unlike
 * CreatePollBody, it reuses AllFeedResponse.QuestionHastag and AllFeedResponse.Option, so this
 * body follows the shape of those types rather than using plain option strings.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditPollBody {

    /**
     * Sent as "pollId". Nothing here checks that it is set, and a null id is dropped from the
     * JSON.
     */
    @Expose
    @SerializedName("pollId")
    private String pollId;
    @Expose
    @SerializedName("question")
    private String question;
    /**
     * Changing AllFeedResponse.QuestionHastag or AllFeedResponse.Option also changes what this
     * body sends.
     */
    @Expose
    @SerializedName("questionHastag")
    private AllFeedResponse.QuestionHastag questionHastag;
    @Expose
    @SerializedName("options")
    private List<AllFeedResponse.Option> options;

    public String getPollId() {
        return pollId;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public AllFeedResponse.QuestionHastag getQuestionHastag() {
        return questionHastag;
    }

    public void setQuestionHastag(AllFeedResponse.QuestionHastag questionHastag) {
        this.questionHastag = questionHastag;
    }

    public List<AllFeedResponse.Option> getOptions() {
        return options;
    }

    public void setOptions(List<AllFeedResponse.Option> options) {
        this.options = options;
    }

}
