/*
 * Request payload that names a prediction and a question by id, identifies the user by id, name
 * and email, and carries the picked answer as a nested object. The answer type inherits every
 * field from FindQuestionResponse.Option, so its JSON shape follows any change to that class.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitPredBody {

    /**
     * Sent as given; nothing here checks that it matches questionId or the chosen answer.
     */
    @Expose
    @SerializedName("predictionId")
    private String predictionId;
    @Expose
    @SerializedName("questionId")
    private String questionId;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Typed as the subclass, so a plain Option parsed elsewhere cannot be passed in directly and
     * must first be copied into a new AnswerPredictedByUser.
     */
    @Expose
    @SerializedName("answerPredictedByUser")
    private AnswerPredictedByUser answerPredictedByUser;

    public String getPredictionId() {
        return predictionId;
    }

    public void setPredictionId(String predictionId) {
        this.predictionId = predictionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public AnswerPredictedByUser getAnswerPredictedByUser() {
        return answerPredictedByUser;
    }

    public void setAnswerPredictedByUser(AnswerPredictedByUser answerPredictedByUser) {
        this.answerPredictedByUser = answerPredictedByUser;
    }

    /** The chosen option, sent back as it came. */
    public static class AnswerPredictedByUser extends FindQuestionResponse.Option {
    }
}
