/*
 * Holds a user's prediction score as Gson parses it: the count of right answers, the count of
 * questions, rewarderRun, and a per-question list whose entries carry only isCorrectAnswer.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PredictionResult {

    @Expose
    @SerializedName("totalRightNoQuestion")
    private Integer totalRightNoQuestion;
    /**
     * Pairs with totalRightNoQuestion to give a score; for example, 3 right of 5 gives 60 percent.
     * Guard against null and 0 before dividing.
     */
    @Expose
    @SerializedName("totatlNoOfQuestion")
    private Integer totatlNoOfQuestion;
    @Expose
    @SerializedName("rewarderRun")
    private Integer rewarderRun;
    /**
     * Nothing here makes the number of true isCorrectAnswer entries equal totalRightNoQuestion. A
     * caller that counts the list and one that reads the total can therefore get different
     * answers.
     */
    @Expose
    @SerializedName("questionListOfUser")
    private List<QuestionListOfUser> questionListOfUser;

    public Integer getTotalRightNoQuestion() {
        return totalRightNoQuestion;
    }

    public void setTotalRightNoQuestion(Integer totalRightNoQuestion) {
        this.totalRightNoQuestion = totalRightNoQuestion;
    }

    public Integer getTotatlNoOfQuestion() {
        return totatlNoOfQuestion;
    }

    public void setTotatlNoOfQuestion(Integer totatlNoOfQuestion) {
        this.totatlNoOfQuestion = totatlNoOfQuestion;
    }

    public Integer getRewarderRun() {
        return rewarderRun;
    }

    public void setRewarderRun(Integer rewarderRun) {
        this.rewarderRun = rewarderRun;
    }

    public List<QuestionListOfUser> getQuestionListOfUser() {
        return questionListOfUser;
    }

    public void setQuestionListOfUser(List<QuestionListOfUser> questionListOfUser) {
        this.questionListOfUser = questionListOfUser;
    }

    public static class QuestionListOfUser {

        /**
         * Boxed, so an entry without the key holds null.
         */
        @Expose
        @SerializedName("isCorrectAnswer")
        private Boolean isCorrectAnswer;

        public Boolean getIsCorrectAnswer() {
            return isCorrectAnswer;
        }

        public void setIsCorrectAnswer(Boolean isCorrectAnswer) {
            this.isCorrectAnswer = isCorrectAnswer;
        }
    }
}
