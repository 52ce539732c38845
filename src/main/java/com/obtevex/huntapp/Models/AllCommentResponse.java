/*
 * Gson model of one comment as the server sends it. It holds the comment's own id, its post, an
 * optional parent comment id, and the author's id, name and photo. The text comes in two forms,
 * text and textWithoutHtml, both kept exactly as received. The nested Description object carries
 * lists of mentions, each with text and a user id, and of hashtags, each with text only. Every
 * field is filled from the JSON key of the same name, except id, which comes from "_id".
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCommentResponse {

    /**
     * Read from the JSON "_id" key.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("postId")
    private String postId;
    /**
     * Null when the JSON has no such key. No logic here ties it to any other comment.
     */
    @Expose
    @SerializedName("parentCommentId")
    private String parentCommentId;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("userProfilePhoto")
    private String userProfilePhoto;
    /**
     * Both text fields are plain strings. Nothing here strips or converts HTML, so any cleaning
     * must already be in the JSON.
     */
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("textWithoutHtml")
    private String textWithoutHtml;
    /**
     * Kept as the raw string, because no date parsing happens in this model.
     */
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * Boxed Integer, so it is null when the key is missing. Showing a count needs a null check.
     */
    @Expose
    @SerializedName("replyCount")
    private Integer replyCount;
    /**
     * Null when the key is missing. It must be checked before reading the mentions or hashtags.
     */
    @Expose
    @SerializedName("description")
    private Description description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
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

    public String getUserProfilePhoto() {
        return userProfilePhoto;
    }

    public void setUserProfilePhoto(String userProfilePhoto) {
        this.userProfilePhoto = userProfilePhoto;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextWithoutHtml() {
        return textWithoutHtml;
    }

    public void setTextWithoutHtml(String textWithoutHtml) {
        this.textWithoutHtml = textWithoutHtml;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Both lists are null, not empty, when their keys are missing.
     */
    public static class Description {

        @Expose
        @SerializedName("mentions")
        private List<Mention> mentions;
        @Expose
        @SerializedName("hashtag")
        private List<Hashtag> hashtag;

        public List<Mention> getMentions() {
            return mentions;
        }

        public void setMentions(List<Mention> mentions) {
            this.mentions = mentions;
        }

        public List<Hashtag> getHashtag() {
            return hashtag;
        }

        public void setHashtag(List<Hashtag> hashtag) {
            this.hashtag = hashtag;
        }

    }

    /**
     * Pairs a mention's text with a user id, both read as strings.
     */
    public static class Mention {

        @Expose
        @SerializedName("text")
        private String text;
        @Expose
        @SerializedName("userId")
        private String userId;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }

    /**
     * Holds only the tag's text, with no id.
     */
    public static class Hashtag {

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
