/*
 * Request payload for updating a shared item: an id, the message in two text forms, a flat list of
 * mentioned ids, and a nested Description with structured mention and hashtag lists. Gson writes
 * each field under the key in its annotation, and by its default settings a null field is left out
 * of the output. The Mention and Hashtag types add no members and take their whole shape from
 * CreatePitchResponse.Mention and CreatePollBody.Hashtag.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SharedJobUpdateBody {

    /**
     * Sent under "_id", not "id".
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("shareJobMessage")
    private String shareJobMessage;
    @Expose
    @SerializedName("shareJobWithoutHtml")
    private String shareJobWithoutHtml;
    /**
     * Plain id strings, separate from the Mention objects in description.mentions; nothing here
     * keeps the two lists in step.
     */
    @Expose
    @SerializedName("mentionedIds")
    private List<String> mentionedIds;
    @Expose
    @SerializedName("description")
    private Description description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareJobMessage() {
        return shareJobMessage;
    }

    public void setShareJobMessage(String shareJobMessage) {
        this.shareJobMessage = shareJobMessage;
    }

    public String getShareJobWithoutHtml() {
        return shareJobWithoutHtml;
    }

    public void setShareJobWithoutHtml(String shareJobWithoutHtml) {
        this.shareJobWithoutHtml = shareJobWithoutHtml;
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

    public static class Description {

        @Expose
        @SerializedName("mentions")
        private List<Mention> mentions;
        /**
         * The key is the singular "hashtag" even though it holds a list.
         */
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
     * Any field added to CreatePitchResponse.Mention is sent here too.
     */
    public static class Mention extends CreatePitchResponse.Mention {
    }

    public static class Hashtag extends CreatePollBody.Hashtag {
    }
}
