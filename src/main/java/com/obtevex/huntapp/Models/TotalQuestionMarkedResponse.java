/*
 * Pairs the number of questions the user attempted with the total number of questions. Both are
 * boxed and may be null, so a ratio built from them must guard against a null or zero total before
 * dividing.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalQuestionMarkedResponse {

    @Expose
    @SerializedName("questionAttemptedByUser")
    private Integer questionAttemptedByUser;
    @Expose
    @SerializedName("totalQuestions")
    private Integer totalQuestions;

    public Integer getQuestionAttemptedByUser() {
        return questionAttemptedByUser;
    }

    public void setQuestionAttemptedByUser(Integer questionAttemptedByUser) {
        this.questionAttemptedByUser = questionAttemptedByUser;
    }

    public Integer getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(Integer totalQuestions) {
        this.totalQuestions = totalQuestions;
    }
}
