/*
 * Holds a full user profile parsed from one JSON object: id and names, free text, birth date with
 * a visibility flag, country with a flag string, gender, four counts, two image strings, follow
 * and block flags, and a phone number. Every count and flag is boxed, so an absent key gives null,
 * and unboxing it in a condition or in arithmetic then throws a NullPointerException. Every field
 * has a getter and all but isBlocked have a setter, so that flag is filled only by Gson's
 * reflective parse.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileResponse {

    /**
     * Read from "_id".
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("aboutMe")
    private String aboutMe;
    /**
     * Only a flag: dob below is still parsed and returned whatever this says, so display code must
     * check it before showing the date.
     */
    @Expose
    @SerializedName("showDob")
    private Boolean showDob;
    /**
     * Kept as a raw string, not parsed into a date.
     */
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("countryFlag")
    private String countryFlag;
    @Expose
    @SerializedName("gender")
    private String gender;
    /**
     * The counts arrive ready-made; nothing here derives them from other fields.
     */
    @Expose
    @SerializedName("followersCount")
    private Integer followersCount;
    @Expose
    @SerializedName("followingCount")
    private Integer followingCount;
    @Expose
    @SerializedName("pitchCount")
    private Integer pitchCount;
    @Expose
    @SerializedName("totalRun")
    private Integer totalRun;
    @Expose
    @SerializedName("profilePhoto")
    private String profilePhoto;
    /**
     * The key is all lower-case "coverphoto", unlike the camel-case keys around it, and the
     * annotation must match it exactly.
     */
    @Expose
    @SerializedName("coverphoto")
    private String coverphoto;
    /**
     * The accessors are getIsFollowing and setIsFollowing, named after the field, not isFollowing
     * and setFollowing.
     */
    @Expose
    @SerializedName("isFollowing")
    private Boolean isFollowing;
    @Expose
    @SerializedName("mobileNo")
    private String mobileNo;
    /**
     * Has a getter but no setter.
     */
    @Expose
    @SerializedName("isBlocked")
    private Boolean isBlocked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public Boolean getShowDob() {
        return showDob;
    }

    public void setShowDob(Boolean showDob) {
        this.showDob = showDob;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    public Integer getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    public Integer getPitchCount() {
        return pitchCount;
    }

    public void setPitchCount(Integer pitchCount) {
        this.pitchCount = pitchCount;
    }

    public Integer getTotalRun() {
        return totalRun;
    }

    public void setTotalRun(Integer totalRun) {
        this.totalRun = totalRun;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getCoverphoto() {
        return coverphoto;
    }

    public void setCoverphoto(String coverphoto) {
        this.coverphoto = coverphoto;
    }

    public Boolean getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public Boolean getIsBlocked() {
        return isBlocked;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
