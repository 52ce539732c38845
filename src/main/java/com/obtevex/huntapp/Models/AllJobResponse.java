/*
 * Gson model of a jobs reply. The top-level "data" array is read into a list of Datum, and each
 * Datum describes one job posting. Every Datum field is a String, including contact details,
 * experience, remuneration and a file name, so no values are parsed or checked. A missing key
 * leaves its field null. Id comes from "_id", and every other field uses the JSON key of the same
 * name, which has to match exactly in case.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllJobResponse {

    /**
     * Null, not empty, when the reply has no "data" key, so callers must check it before
     * iterating.
     */
    @Expose
    @SerializedName("data")
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One job posting. Gson fills it field by field, and no method here checks whether the posting
     * is complete.
     */
    public static class Datum {

        /**
         * Read from the JSON "_id" key.
         */
        @Expose
        @SerializedName("_id")
        private String id;
        /**
         * The poster's id and name are stored as separate strings, and nothing here links them.
         */
        @Expose
        @SerializedName("userId")
        private String userId;
        @Expose
        @SerializedName("userName")
        private String userName;
        @Expose
        @SerializedName("jobTitle")
        private String jobTitle;
        @Expose
        @SerializedName("companyName")
        private String companyName;
        /**
         * Email and contact are free strings, so their format is whatever the server sends.
         */
        @Expose
        @SerializedName("companyEmail")
        private String companyEmail;
        @Expose
        @SerializedName("companyContact")
        private String companyContact;
        /**
         * Holds the logo value exactly as sent. Nothing here resolves or loads it.
         */
        @Expose
        @SerializedName("companyLogo")
        private String companyLogo;
        @Expose
        @SerializedName("jobLocation")
        private String jobLocation;
        /**
         * Employment and workplace types are free strings, not enums, so comparing them means
         * matching the server's exact text.
         */
        @Expose
        @SerializedName("employmentType")
        private String employmentType;
        @Expose
        @SerializedName("workPlaceType")
        private String workPlaceType;
        @Expose
        @SerializedName("jobDescription")
        private String jobDescription;
        /**
         * Experience, qualification and remuneration are all text, so any number in them has to be
         * parsed by the caller.
         */
        @Expose
        @SerializedName("experience")
        private String experience;
        @Expose
        @SerializedName("qualification")
        private String qualification;
        @Expose
        @SerializedName("remuneration")
        private String remuneration;
        /**
         * The JSON key is spelled "otherJobrequirements", with a lowercase r, and a reply using
         * any other casing leaves this field null.
         */
        @Expose
        @SerializedName("otherJobrequirements")
        private String otherJobrequirements;
        @Expose
        @SerializedName("department")
        private String department;
        /**
         * Holds only a file name string. No file contents are carried in this model.
         */
        @Expose
        @SerializedName("jobDescriptionsFileName")
        private String jobDescriptionsFileName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public String getCompanyContact() {
            return companyContact;
        }

        public void setCompanyContact(String companyContact) {
            this.companyContact = companyContact;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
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

        public String getWorkPlaceType() {
            return workPlaceType;
        }

        public void setWorkPlaceType(String workPlaceType) {
            this.workPlaceType = workPlaceType;
        }

        public String getJobDescription() {
            return jobDescription;
        }

        public void setJobDescription(String jobDescription) {
            this.jobDescription = jobDescription;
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

    }

}
