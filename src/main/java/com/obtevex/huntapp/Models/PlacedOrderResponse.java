/*
 * Carries one order record that Gson reads from JSON, pairing the product and seller ids with the
 * buyer's name and delivery address. Every accessor only reads or writes its field.
 * ReceivedOrderResponse subclasses it without adding fields, so both order types parse into the
 * same set of fields.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlacedOrderResponse {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("sellerId")
    private String sellerId;
    /**
     * A free-form String with no check that limits it to a fixed set of states, so callers
     * comparing it must match the sender's exact spelling and case.
     */
    @Expose
    @SerializedName("currentState")
    private String currentState;
    @Expose
    @SerializedName("buyerName")
    private String buyerName;
    @Expose
    @SerializedName("addressLine1")
    private String addressLine1;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * Part of the postal address and separate from currentState. Mixing up the two setters still
     * compiles, because both take a String.
     */
    @Expose
    @SerializedName("state")
    private String state;
    /**
     * A String rather than a number, so leading zeros and letters in a code are kept as sent.
     */
    @Expose
    @SerializedName("postalCode")
    private String postalCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
