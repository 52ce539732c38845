/*
 * Builds the JSON body for a pitch post: message text in two forms, the ids of mentioned users,
 * one video string, image URL strings, and a Description holding mention and hashtag entries.
 * Description reuses CreatePitchResponse.Mention and CreatePitchResponse.Hashtag, so changing
 * those types also changes the JSON this body writes.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatePitchBody {

    /**
     * Sent under "_id". If left null, Gson's default settings omit it.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("postMessage")
    private String postMessage;
    @Expose
    @SerializedName("postMessageWithoutHtml")
    private String postMessageWithoutHtml;
    /**
     * Plain id strings. Nothing ties this list to description.mentions, so the two are filled
     * separately and can differ.
     */
    @Expose
    @SerializedName("mentionedIds")
    private List<String> mentionedIds;
    @Expose
    @SerializedName("description")
    private Description description;
    /**
     * A single string, while images are a list, so one body carries at most one video and any
     * number of image URLs.
     */
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("postImageURL")
    private List<String> postImageURL;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostMessage() {
        return postMessage;
    }

    public void setPostMessage(String postMessage) {
        this.postMessage = postMessage;
    }

    public String getPostMessageWithoutHtml() {
        return postMessageWithoutHtml;
    }

    public void setPostMessageWithoutHtml(String postMessageWithoutHtml) {
        this.postMessageWithoutHtml = postMessageWithoutHtml;
    }

    public List<String> getMentionedIds() {
        return mentionedIds;
    }

    public void setMentionedIds(List<String> mentionedIds) {
        this.mentionedIds = mentionedIds;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<String> getPostImageURL() {
        return postImageURL;
    }

    public void setPostImageURL(List<String> postImageURL) {
        this.postImageURL = postImageURL;
    }

    /**
     * Static nested type, serialized as the "description" object. An empty list is written as [],
     * while a null list is dropped entirely.
     */
    public static class Description {

        @Expose
        @SerializedName("mentions")
        private List<CreatePitchResponse.Mention> mentions;
        @Expose
        @SerializedName("hashtag")
        private List<CreatePitchResponse.Hashtag> hashtag;

        public List<CreatePitchResponse.Mention> getMentions() {
            return mentions;
        }

        public void setMentions(List<CreatePitchResponse.Mention> mentions) {
            this.mentions = mentions;
        }

        public List<CreatePitchResponse.Hashtag> getHashtag() {
            return hashtag;
        }

        public void setHashtag(List<CreatePitchResponse.Hashtag> hashtag) {
            this.hashtag = hashtag;
        }

    }

}
