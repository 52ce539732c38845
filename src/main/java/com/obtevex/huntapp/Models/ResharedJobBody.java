/*
 * Holds a job share record that Gson maps to and from JSON, with each field under its
 * @SerializedName key. It copies the job's own details, such as title, company, location and
 * requirements, next to the share message in three forms. It also holds a Description with mention
 * and hashtag lists whose entry types reuse those of CreatePitchResponse. No method validates or
 * derives a value; whatever the setters store is what gets written.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field except mentionedIds and description is a String, so values like Experience or
 * Remuneration pass through as text with no unit or range check.
 */
public class ResharedJobBody {

    @Expose
    @SerializedName("jobId")
    private String jobId;
    /**
     * shareJobMessage, shareJobWithHtml and shareJobWithoutHtml are stored independently, and none
     * is derived from another here. A caller changing the text must set every form it relies on,
     * or the JSON carries mismatched versions.
     */
    @Expose
    @SerializedName("shareJobMessage")
    private String shareJobMessage;
    @Expose
    @SerializedName("shareJobWithHtml")
    private String shareJobWithHtml;
    @Expose
    @SerializedName("shareJobWithoutHtml")
    private String shareJobWithoutHtml;
    /**
     * A single image string. If unset, it stays null, and Gson's default settings leave the key
     * out of the output.
     */
    @Expose
    @SerializedName("shareJobImageURL")
    private String shareJobImageURL;
    @Expose
    @SerializedName("jobTitle")
    private String jobTitle;
    /**
     * jobUserId, jobUserName and jobUserProfilePhoto are three loose strings. Nothing here keeps
     * the name and photo in step with the id, so copying all three from one source avoids a
     * mismatched set.
     */
    @Expose
    @SerializedName("jobUserId")
    private String jobUserId;
    @Expose
    @SerializedName("jobUserName")
    private String jobUserName;
    @Expose
    @SerializedName("jobUserProfilePhoto")
    private String jobUserProfilePhoto;
    /**
     * The company email and contact are plain strings with no format check.
     */
    @Expose
    @SerializedName("jobCompanyEmail")
    private String jobCompanyEmail;
    @Expose
    @SerializedName("jobCompanyContact")
    private String jobCompanyContact;
    @Expose
    @SerializedName("jobCompanyName")
    private String jobCompanyName;
    @Expose
    @SerializedName("jobLocation")
    private String jobLocation;
    /**
     * employmentType and workPlaceType are free strings, not enums, so any value passes and
     * comparisons must match the exact spelling used in the JSON.
     */
    @Expose
    @SerializedName("employmentType")
    private String employmentType;
    @Expose
    @SerializedName("jobDescription")
    private String jobDescription;
    @Expose
    @SerializedName("workPlaceType")
    private String workPlaceType;
    @Expose
    @SerializedName("Experience")
    private String experience;
    @Expose
    @SerializedName("Qualification")
    private String qualification;
    @Expose
    @SerializedName("Remuneration")
    private String remuneration;
    @Expose
    @SerializedName("OtherJobrequirements")
    private String otherJobrequirements;
    @Expose
    @SerializedName("Department")
    private String department;
    /**
     * Holds a name string only; this class carries no file data.
     */
    @Expose
    @SerializedName("jobDescriptionsFileName")
    private String jobDescriptionsFileName;
    @Expose
    @SerializedName("companyLogo")
    private String companyLogo;
    /**
     * Sits at the top level beside description.mentions, and the two are separate lists. Nothing
     * here keeps their ids in step, so an id removed from one stays in the other.
     */
    @Expose
    @SerializedName("mentionedIds")
    private List<String> mentionedIds;
    /**
     * Null by default, so without setDescription the description key is left out under Gson's
     * default null handling.
     */
    @Expose
    @SerializedName("description")
    private Description description;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getShareJobMessage() {
        return shareJobMessage;
    }

    public void setShareJobMessage(String shareJobMessage) {
        this.shareJobMessage = shareJobMessage;
    }

    public String getShareJobWithHtml() {
        return shareJobWithHtml;
    }

    public void setShareJobWithHtml(String shareJobWithHtml) {
        this.shareJobWithHtml = shareJobWithHtml;
    }

    public String getShareJobWithoutHtml() {
        return shareJobWithoutHtml;
    }

    public void setShareJobWithoutHtml(String shareJobWithoutHtml) {
        this.shareJobWithoutHtml = shareJobWithoutHtml;
    }

    public String getShareJobImageURL() {
        return shareJobImageURL;
    }

    public void setShareJobImageURL(String shareJobImageURL) {
        this.shareJobImageURL = shareJobImageURL;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobUserId() {
        return jobUserId;
    }

    public void setJobUserId(String jobUserId) {
        this.jobUserId = jobUserId;
    }

    public String getJobUserName() {
        return jobUserName;
    }

    public void setJobUserName(String jobUserName) {
        this.jobUserName = jobUserName;
    }

    public String getJobUserProfilePhoto() {
        return jobUserProfilePhoto;
    }

    public void setJobUserProfilePhoto(String jobUserProfilePhoto) {
        this.jobUserProfilePhoto = jobUserProfilePhoto;
    }

    public String getJobCompanyEmail() {
        return jobCompanyEmail;
    }

    public void setJobCompanyEmail(String jobCompanyEmail) {
        this.jobCompanyEmail = jobCompanyEmail;
    }

    public String getJobCompanyContact() {
        return jobCompanyContact;
    }

    public void setJobCompanyContact(String jobCompanyContact) {
        this.jobCompanyContact = jobCompanyContact;
    }

    public String getJobCompanyName() {
        return jobCompanyName;
    }

    public void setJobCompanyName(String jobCompanyName) {
        this.jobCompanyName = jobCompanyName;
    }

    public String getJobLocation() {
        return jobLocation;
    }

    public void setJobLocation(String jobLocation) {
        this.jobLocation = jobLocation;
    }

    public String getEmploymentType() {
        return employmentType;
    }

    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public String getWorkPlaceType() {
        return workPlaceType;
    }

    public void setWorkPlaceType(String workPlaceType) {
        this.workPlaceType = workPlaceType;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getRemuneration() {
        return remuneration;
    }

    public void setRemuneration(String remuneration) {
        this.remuneration = remuneration;
    }

    public String getOtherJobrequirements() {
        return otherJobrequirements;
    }

    public void setOtherJobrequirements(String otherJobrequirements) {
        this.otherJobrequirements = otherJobrequirements;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJobDescriptionsFileName() {
        return jobDescriptionsFileName;
    }

    public void setJobDescriptionsFileName(String jobDescriptionsFileName) {
        this.jobDescriptionsFileName = jobDescriptionsFileName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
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

    /**
     * Groups the mention and hashtag lists under the description key; either list may be null or
     * empty.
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

    /** The same text/index/userId entries as the pitch's own. */
    public static class Mention extends CreatePitchResponse.Mention {
    }

    /**
     * Adds nothing to CreatePitchResponse.Hashtag, so it keeps that type's fields, and Gson reads
     * and writes them as inherited fields.
     */
    public static class Hashtag extends CreatePitchResponse.Hashtag {
    }
}
