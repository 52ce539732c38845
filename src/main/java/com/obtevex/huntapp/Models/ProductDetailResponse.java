/*
 * Holds the full record of one product as Gson fills it from JSON. It has the fields of
 * PopularProduct.Product plus category, description, creation date, stock, seller contact details
 * and counts. It is a separate class, not a subclass, so the two types cannot stand in for each
 * other and share no code. Every method only gets or sets one field.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailResponse {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("sellerId")
    private String sellerId;
    @Expose
    @SerializedName("images")
    private List<String> images;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("category")
    private String category;
    /**
     * A plain String here, while PostSearchResponse uses a structured Description object under the
     * same key name.
     */
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("createdDate")
    private String createdDate;
    /**
     * A Double, unlike the Integer price in PopularProduct.Product, so a value like 12.5 parses
     * here. Converting it to an Integer with intValue truncates it, giving 12.
     */
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("discount")
    private Integer discount;
    @Expose
    @SerializedName("runs")
    private Integer runs;
    /**
     * An Integer that stays null when absent. A check such as stock > 0 unboxes it and throws
     * NullPointerException on null.
     */
    @Expose
    @SerializedName("stock")
    private Integer stock;
    @Expose
    @SerializedName("checkSellerRuns")
    private Integer checkSellerRuns;
    /**
     * The three contact fields are plain strings with no format check. Any of them may be null or
     * empty, so test each one before using it to reach the seller.
     */
    @Expose
    @SerializedName("contactEmail")
    private String contactEmail;
    @Expose
    @SerializedName("contactPhone")
    private String contactPhone;
    @Expose
    @SerializedName("contactWhatsapp")
    private String contactWhatsapp;
    /**
     * Like checkSellerRuns, an Integer with no bound and no relation to stock enforced here.
     */
    @Expose
    @SerializedName("count")
    private Integer count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Integer getRuns() {
        return runs;
    }

    public void setRuns(Integer runs) {
        this.runs = runs;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Integer getCheckSellerRuns() {
        return checkSellerRuns;
    }

    public void setCheckSellerRuns(Integer checkSellerRuns) {
        this.checkSellerRuns = checkSellerRuns;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactWhatsapp() {
        return contactWhatsapp;
    }

    public void setContactWhatsapp(String contactWhatsapp) {
        this.contactWhatsapp = contactWhatsapp;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
