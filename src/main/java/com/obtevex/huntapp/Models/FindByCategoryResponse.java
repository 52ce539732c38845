/*
 * Maps one record of a category listing reply onto flat fields through Gson. The fields cover a
 * name, a partner email id, several integer counts, a discount amount, lock and redemption flags,
 * and several time windows. Every date and time is kept as an unparsed String, and each window
 * comes as separate date, time and combined date-and-time keys that Gson fills independently.
 * Because all numbers and flags are boxed, a key missing from the JSON leaves null, and the
 * accessors pass values through with no checks or derived state.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FindByCategoryResponse {

    /**
     * Declared first but read by Gson under its own key like every field; declaration order here
     * does not match the accessor order below, which has no effect on mapping.
     */
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("partnerEmailId")
    private String partnerEmailId;
    /**
     * An Integer bound to the lower-case key "redeemrun"; a fractional JSON value such as 10.5
     * makes Gson fail the whole record instead of rounding.
     */
    @Expose
    @SerializedName("redeemrun")
    private Integer redeemrun;
    @Expose
    @SerializedName("categories")
    private String categories;
    /**
     * Kept exactly as received under the key "encrptedcode", with that spelling; nothing here
     * decodes or checks it.
     */
    @Expose
    @SerializedName("encrptedcode")
    private String encrptedcode;
    @Expose
    @SerializedName("totalDeal")
    private Integer totalDeal;
    /**
     * One of three discount-window start keys (date, time, combined). Gson stores each one
     * independently, so the three can disagree or be partly null, and nothing here reconciles
     * them.
     */
    @Expose
    @SerializedName("discountStartDate")
    private String discountStartDate;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    /**
     * The combined end value is a separate key from endDate and endTime further down, and reading
     * one never fills the others.
     */
    @Expose
    @SerializedName("endDateAndTime")
    private String endDateAndTime;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("discountEndDate")
    private String discountEndDate;
    /**
     * redeemedOnce and redeemableOnce, declared further down, come from different keys and are
     * independent Booleans; either can be null.
     */
    @Expose
    @SerializedName("redeemedOnce")
    private Boolean redeemedOnce;
    /**
     * count and totalDeal above are separate Integers, with no relation enforced between them
     * here.
     */
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("discountEndDateAndTime")
    private String discountEndDateAndTime;
    /**
     * Boxed, so an absent "active" key reads back as null rather than false; handle null
     * separately when branching on it.
     */
    @Expose
    @SerializedName("active")
    private Boolean active;
    @Expose
    @SerializedName("discountEndTime")
    private String discountEndTime;
    @Expose
    @SerializedName("discountStartTime")
    private String discountStartTime;
    @Expose
    @SerializedName("discountStartDateAndTime")
    private String discountStartDateAndTime;
    /**
     * Paired with conditionForUnlock (text) and conditionCount (number) below; this class keeps
     * the three side by side but applies no unlock rule itself.
     */
    @Expose
    @SerializedName("isLocked")
    private Boolean isLocked;
    @Expose
    @SerializedName("conditionForUnlock")
    private String conditionForUnlock;
    @Expose
    @SerializedName("appOnly")
    private Boolean appOnly;
    @Expose
    @SerializedName("conditionCount")
    private Integer conditionCount;
    @Expose
    @SerializedName("redeemableOnce")
    private Boolean redeemableOnce;
    /**
     * The keys "_id" and "__v" start with underscores, so the field names differ from the JSON and
     * the annotation strings carry the mapping.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * An Integer, so a discount sent with a fraction such as 12.5 cannot be held and fails the
     * parse, while 12 or 12.0 both load as 12.
     */
    @Expose
    @SerializedName("discount")
    private Integer discount;
    @Expose
    @SerializedName("startDateAndTime")
    private String startDateAndTime;
    @Expose
    @SerializedName("modifiedDate")
    private String modifiedDate;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    @Expose
    @SerializedName("__v")
    private Integer v;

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

    public String getPartnerEmailId() {
        return partnerEmailId;
    }

    public void setPartnerEmailId(String partnerEmailId) {
        this.partnerEmailId = partnerEmailId;
    }

    public Integer getRedeemrun() {
        return redeemrun;
    }

    public void setRedeemrun(Integer redeemrun) {
        this.redeemrun = redeemrun;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getEncrptedcode() {
        return encrptedcode;
    }

    public void setEncrptedcode(String encrptedcode) {
        this.encrptedcode = encrptedcode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDateAndTime() {
        return startDateAndTime;
    }

    public void setStartDateAndTime(String startDateAndTime) {
        this.startDateAndTime = startDateAndTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDateAndTime() {
        return endDateAndTime;
    }

    public void setEndDateAndTime(String endDateAndTime) {
        this.endDateAndTime = endDateAndTime;
    }

    public Integer getTotalDeal() {
        return totalDeal;
    }

    public void setTotalDeal(Integer totalDeal) {
        this.totalDeal = totalDeal;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getDiscountStartTime() {
        return discountStartTime;
    }

    public void setDiscountStartTime(String discountStartTime) {
        this.discountStartTime = discountStartTime;
    }

    public String getDiscountStartDate() {
        return discountStartDate;
    }

    public void setDiscountStartDate(String discountStartDate) {
        this.discountStartDate = discountStartDate;
    }

    public String getDiscountStartDateAndTime() {
        return discountStartDateAndTime;
    }

    public void setDiscountStartDateAndTime(String discountStartDateAndTime) {
        this.discountStartDateAndTime = discountStartDateAndTime;
    }

    public String getDiscountEndTime() {
        return discountEndTime;
    }

    public void setDiscountEndTime(String discountEndTime) {
        this.discountEndTime = discountEndTime;
    }

    public String getDiscountEndDate() {
        return discountEndDate;
    }

    public void setDiscountEndDate(String discountEndDate) {
        this.discountEndDate = discountEndDate;
    }

    public String getDiscountEndDateAndTime() {
        return discountEndDateAndTime;
    }

    public void setDiscountEndDateAndTime(String discountEndDateAndTime) {
        this.discountEndDateAndTime = discountEndDateAndTime;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Gson sets the field directly, so this getter's name plays no part in reading "isLocked"; it
     * only returns the stored value, possibly null.
     */
    public Boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(Boolean isLocked) {
        this.isLocked = isLocked;
    }

    public String getConditionForUnlock() {
        return conditionForUnlock;
    }

    public void setConditionForUnlock(String conditionForUnlock) {
        this.conditionForUnlock = conditionForUnlock;
    }

    public Boolean getAppOnly() {
        return appOnly;
    }

    public void setAppOnly(Boolean appOnly) {
        this.appOnly = appOnly;
    }

    public Integer getConditionCount() {
        return conditionCount;
    }

    public void setConditionCount(Integer conditionCount) {
        this.conditionCount = conditionCount;
    }

    public Boolean getRedeemableOnce() {
        return redeemableOnce;
    }

    public void setRedeemableOnce(Boolean redeemableOnce) {
        this.redeemableOnce = redeemableOnce;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    /**
     * Placed last though its field is declared near the top; accessor order carries no meaning.
     */
    public Boolean getRedeemedOnce() {
        return redeemedOnce;
    }

    public void setRedeemedOnce(Boolean redeemedOnce) {
        this.redeemedOnce = redeemedOnce;
    }

}
