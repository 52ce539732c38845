/*
 * Builds the JSON body for a comment on a pitch. pitchId names the target, and the text is sent in
 * two forms: as given and as textWithoutHtml.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCommentBody {

    @Expose
    @SerializedName("pitchId")
    private String pitchId;
    @Expose
    @SerializedName("text")
    private String text;
    /**
     * Nothing here derives this from text. The caller sets both, and any form left unset is
     * omitted from the JSON.
     */
    @Expose
    @SerializedName("textWithoutHtml")
    private String textWithoutHtml;

    public String getPitchId() {
        return pitchId;
    }

    public void setPitchId(String pitchId) {
        this.pitchId = pitchId;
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
}
