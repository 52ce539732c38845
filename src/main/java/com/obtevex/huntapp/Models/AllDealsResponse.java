/*
 * Gson model of one deal. It carries descriptive strings, start and end times kept as raw strings,
 * several boxed numbers and flags, and a nested CurrentCount object with post, comment and
 * highlight counts. Every field is filled from the JSON key of the same name, except id, which
 * comes from "_id". Because the numbers and flags are boxed, any of them is null when its key is
 * missing, and callers must check before unboxing.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllDealsResponse {

    /**
     * Read from the JSON "_id" key.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("dealImage")
    private String dealImage;
    /**
     * A single string, not a list, so several categories would arrive as one value exactly as the
     * server formats it.
     */
    @Expose
    @SerializedName("categories")
    private String categories;
    /**
     * Both times stay as raw strings. Nothing here parses or compares them.
     */
    @Expose
    @SerializedName("startDateAndTime")
    private String startDateAndTime;
    @Expose
    @SerializedName("endDateAndTime")
    private String endDateAndTime;
    /**
     * The JSON key is all lowercase, "redeemrun", and must match exactly for Gson to fill this
     * field.
     */
    @Expose
    @SerializedName("redeemrun")
    private Integer redeemrun;
    @Expose
    @SerializedName("discount")
    private Integer discount;
    @Expose
    @SerializedName("count")
    private Integer count;
    /**
     * The getter is named getIsLocked, not isLocked, so code that uses bean naming finds it under
     * that name.
     */
    @Expose
    @SerializedName("isLocked")
    private Boolean isLocked;
    @Expose
    @SerializedName("comingSoon")
    private Boolean comingSoon;
    /**
     * Null when the key is missing. It must be checked before reading any of the three counts.
     */
    @Expose
    @SerializedName("currentCount")
    private CurrentCount currentCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDealImage() {
        return dealImage;
    }

    public void setDealImage(String dealImage) {
        this.dealImage = dealImage;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getStartDateAndTime() {
        return startDateAndTime;
    }

    public void setStartDateAndTime(String startDateAndTime) {
        this.startDateAndTime = startDateAndTime;
    }

    public String getEndDateAndTime() {
        return endDateAndTime;
    }

    public void setEndDateAndTime(String endDateAndTime) {
        this.endDateAndTime = endDateAndTime;
    }

    public Integer getRedeemrun() {
        return redeemrun;
    }

    public void setRedeemrun(Integer redeemrun) {
        this.redeemrun = redeemrun;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public Boolean getComingSoon() {
        return comingSoon;
    }

    public void setComingSoon(Boolean comingSoon) {
        this.comingSoon = comingSoon;
    }

    public CurrentCount getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(CurrentCount currentCount) {
        this.currentCount = currentCount;
    }

    /**
     * Three boxed counts read from "post", "comment" and "highlight". Each one is null on its own
     * when its key is missing.
     */
    public static class CurrentCount {

        @Expose
        @SerializedName("post")
        private Integer post;
        @Expose
        @SerializedName("comment")
        private Integer comment;
        @Expose
        @SerializedName("highlight")
        private Integer highlight;

        public Integer getPost() {
            return post;
        }

        public void setPost(Integer post) {
            this.post = post;
        }

        public Integer getComment() {
            return comment;
        }

        public void setComment(Integer comment) {
            this.comment = comment;
        }

        public Integer getHighlight() {
            return highlight;
        }

        public void setHighlight(Integer highlight) {
            this.highlight = highlight;
        }

    }

}
