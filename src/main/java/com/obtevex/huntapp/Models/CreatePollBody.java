/*
 * Builds the JSON body for a new poll: the question, a day count, the option strings and a
 * questionHastag object. That object nests a Description holding Hashtag entries, giving the path
 * questionHastag.description.hashtag in the JSON. This file's Hashtag type has only text and
 * index, unlike CreatePitchResponse.Hashtag, which also has userId.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatePollBody {

    @Expose
    @SerializedName("question")
    private String question;
    /**
     * A boxed Integer sent as a JSON number. No range is checked here, so zero or a negative count
     * goes out as set.
     */
    @Expose
    @SerializedName("noOfActiveDay")
    private Integer noOfActiveDay;
    /**
     * Each option is a plain string kept in list order. Nothing here limits the number of options
     * or rejects duplicates.
     */
    @Expose
    @SerializedName("options")
    private List<String> options;
    @Expose
    @SerializedName("questionHastag")
    private QuestionHastag questionHastag;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Integer getNoOfActiveDay() {
        return noOfActiveDay;
    }

    public void setNoOfActiveDay(Integer noOfActiveDay) {
        this.noOfActiveDay = noOfActiveDay;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public QuestionHastag getQuestionHastag() {
        return questionHastag;
    }

    public void setQuestionHastag(QuestionHastag questionHastag) {
        this.questionHastag = questionHastag;
    }

    /**
     * Static nested type for the "questionHastag" object. pollMessageWithoutHtml sits beside
     * description inside this object, not at the top level of the body.
     */
    public static class QuestionHastag {

        @Expose
        @SerializedName("pollMessageWithoutHtml")
        private String pollMessageWithoutHtml;
        @Expose
        @SerializedName("description")
        private Description description;

        public String getPollMessageWithoutHtml() {
            return pollMessageWithoutHtml;
        }

        public void setPollMessageWithoutHtml(String pollMessageWithoutHtml) {
            this.pollMessageWithoutHtml = pollMessageWithoutHtml;
        }

        public Description getDescription() {
            return description;
        }

        public void setDescription(Description description) {
            this.description = description;
        }

    }

    /**
     * Only wraps the hashtag list, so the JSON reads "description": {"hashtag": [...]}.
     */
    public static class Description {

        @Expose
        @SerializedName("hashtag")
        private List<Hashtag> hashtag;

        public List<Hashtag> getHashtag() {
            return hashtag;
        }

        public void setHashtag(List<Hashtag> hashtag) {
            this.hashtag = hashtag;
        }

    }

    /**
     * Its own Hashtag type with no userId key, so a poll hashtag writes only text and index.
     */
    public static class Hashtag {

        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("index")
        private String index;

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

    }

}
