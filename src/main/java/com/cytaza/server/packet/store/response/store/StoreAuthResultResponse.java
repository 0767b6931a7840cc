/*
 * Holds a store's certification details (name, type, contact, licence, region, address and
 * coordinates) with a review status string, and turns them into display text. getShowStatus maps
 * the status code to a label, getShowStoreType reuses the shared lookup in StoreGetOwnResponseNew,
 * and getFullAddress joins region and address. toJsonString and Companion.parseJsonString convert
 * the whole object to and from JSON with Gson, so the field names serve as the JSON keys.
 */
package com.cytaza.server.packet.store.response.store;

import android.text.TextUtils;

import com.cytaza.server.packet.store.response.common.Response;
import com.google.gson.Gson;

public final class StoreAuthResultResponse extends Response {
    /**
     * These are the status codes expected in authStatus. getShowStatus and isAuthorised match the
     * same literal strings rather than these constants, so a change here must be repeated there.
     */
    public static final String STORE_STATUS_APPLY_INFO = "APPLY_INFO";
    public static final String STORE_STATUS_NEW_STORE = "NEW_STORE";
    public static final String STORE_STATUS_NOT_PASS = "NOT_PASS";
    public static final String STORE_STATUS_PASS = "PASS";
    /**
     * A single shared instance gives static-style access, as in
     * StoreAuthResultResponse.Companion.parseJsonString(json).
     */
    public static final Companion Companion = new Companion();

    private String address;

    private String authStatus;

    private String contactTel;

    private Double latitude;

    private String license;

    private Double longitude;

    private String realName;

    private String region;

    private String regionCode;

    private String storeName;

    private String storeType;

    public final String getAddress() {
        return this.address;
    }

    public final String getAuthStatus() {
        return this.authStatus;
    }

    public final String getContactTel() {
        return this.contactTel;
    }

    public final String getFullAddress() {
        // With region "A" and address "B" the result is "A B". A null or empty region returns
        // address alone, which may itself be null.
        return TextUtils.isEmpty(this.region) ? this.address : this.region + " " + this.address;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final String getLicense() {
        return this.license;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getRealName() {
        return this.realName;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getRegionCode() {
        return this.regionCode;
    }

    /**
     * Switching on a null String throws, so the switch is guarded. A null or unknown code falls
     * through to the new-store label, which is the same label NEW_STORE gets.
     */
    public final String getShowStatus() {
        if (authStatus != null) {
            switch (authStatus) {
                case "NOT_PASS":
                    return "审核失败";
                case "NEW_STORE":
                    return "新注册店铺";
                case "PASS":
                    return "审核成功";
                case "APPLY_INFO":
                    return "审核中";
                default:
                    break;
            }
        }
        return "新注册店铺";
    }

    public final String getShowStoreType() {
        // Delegates to the static lookup, so both response types show the same names for the same
        // type codes.
        return StoreGetOwnResponseNew.getShowStoreType(this.storeType);
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final String getStoreType() {
        return this.storeType;
    }

    public final boolean isAuthorised() {
        // Only the exact code PASS counts. Calling equals on the constant keeps a null status
        // false instead of throwing.
        return "PASS".equals(this.authStatus);
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public final void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLicense(String license) {
        this.license = license;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public final void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public final String toJsonString() {
        return new Gson().toJson(this);
    }

    public static final class Companion {
        /**
         * The constructor is private, so the static Companion field is the only instance.
         */
        private Companion() {
        }

        public final StoreAuthResultResponse parseJsonString(String json) {
            // Each call builds a fresh Gson and returns a new object filled from the JSON keys
            // that match field names.
            return new Gson().fromJson(json, StoreAuthResultResponse.class);
        }
    }
}
