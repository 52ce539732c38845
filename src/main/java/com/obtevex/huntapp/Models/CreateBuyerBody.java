/*
 * Builds the JSON body for creating a buyer record. The caller fills the fields with setters, and
 * Gson writes each one under its @SerializedName key, with the address as a nested object. Nothing
 * here checks or defaults any value, so an unset field is null, and Gson omits null fields by
 * default.
 */
package com.obtevex.huntapp.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateBuyerBody {

    /**
     * productId and sellerId refer to a product and a seller by id string only. Nothing here
     * checks that either one exists.
     */
    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("sellerId")
    private String sellerId;
    /**
     * Email, id, name and profile are sent exactly as set, and no format check is made on the
     * email.
     */
    @Expose
    @SerializedName("buyerEmail")
    private String buyerEmail;
    @Expose
    @SerializedName("buyerId")
    private String buyerId;
    @Expose
    @SerializedName("buyerName")
    private String buyerName;
    @Expose
    @SerializedName("buyerProfile")
    private String buyerProfile;
    /**
     * Written as a nested JSON object. If it is left null, the "buyerAddress" key is dropped from
     * the body under Gson's default settings.
     */
    @Expose
    @SerializedName("buyerAddress")
    private BuyerAddress buyerAddress;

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

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerProfile() {
        return buyerProfile;
    }

    public void setBuyerProfile(String buyerProfile) {
        this.buyerProfile = buyerProfile;
    }

    public BuyerAddress getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(BuyerAddress buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    /**
     * Static nested type holding the address parts, each a plain string sent under its own key.
     */
    public static class BuyerAddress {

        @Expose
        @SerializedName("addressLine1")
        private String addressLine1;
        @Expose
        @SerializedName("addressLine2")
        private String addressLine2;
        @Expose
        @SerializedName("city")
        private String city;
        @Expose
        @SerializedName("state")
        private String state;
        /**
         * Kept as a String rather than a number, so leading zeros and letters in a postal code
         * survive serialization unchanged.
         */
        @Expose
        @SerializedName("postalCode")
        private String postalCode;

        public String getAddressLine1() {
            return addressLine1;
        }

        public void setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
        }

        public String getAddressLine2() {
            return addressLine2;
        }

        public void setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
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

}
