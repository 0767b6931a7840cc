/*
 * Holds a store's registration details: names, license, address with region and coordinates,
 * contact and type. These details round-trip as JSON through Gson, with toJsonString serializing
 * the instance and Companion.parseJsonString building one from a string. Both paths pass Gson's
 * result through a Kotlin Intrinsics not-null check, so a null result throws NullPointerException
 * instead of being returned. getFullAddress derives a display address from region and address, and
 * every other member is a plain accessor.
 */
package com.cytaza.server.packet.store.request.store;

import android.text.TextUtils;

import com.cytaza.server.packet.store.request.common.Request;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StoreAuthRequest extends Request {
    /**
     * Single shared Companion instance, created with a null marker, through which the JSON parsing
     * method is reached statically.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * 门店名称
     */
    private String storeName;
    private String realName;
    /**
     * 营业执照编号
     */
    private String license;
    /**
     * 地址信息
     */
    private String address;
    /**
     * 地址所在区域
     */
    private String region;
    /**
     * 地址经度
     */
    private Double longitude;
    /**
     * 地址纬度
     */
    private Double latitude;
    /**
     * 联系电话
     */
    private String contactTel;
    /**
     * 区域code
     */
    private String regionCode;
    /**
     * 门店所有类型
     */
    private String storeType;

    public StoreAuthRequest() {
        // 1023 is binary 1111111111, one bit for each of the ten parameters, so every field of a
        // no-argument instance starts null.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public StoreAuthRequest(String storeName, String realName, String license, String address, String region, Double longitude, Double latitude, String contactTel, String regionCode, String storeType) {
        this.storeName = storeName;
        this.realName = realName;
        this.license = license;
        this.address = address;
        this.region = region;
        this.longitude = longitude;
        this.latitude = latitude;
        this.contactTel = contactTel;
        this.regionCode = regionCode;
        this.storeType = storeType;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with null
    public StoreAuthRequest(String storeName, String realName, String license, String address, String region, Double longitude, Double latitude, String contactTel, String regionCode, String storeType, int mask, DefaultConstructorMarker marker) {
        // Bits map by parameter position: 1 storeName, 2 realName, 4 license, 8 address, 16
        // region, 32 longitude, 64 latitude, 128 contactTel, 256 regionCode, 512 storeType. The
        // last test uses == 0 with its branches swapped, which gives the same result as the
        // others. Example: mask 96 (32 + 64) nulls only longitude and latitude.
        this((mask & 1) != 0 ? null : storeName, (mask & 2) != 0 ? null : realName, (mask & 4) != 0 ? null : license, (mask & 8) != 0 ? null : address, (mask & 16) != 0 ? null : region, (mask & 32) != 0 ? null : longitude, (mask & 64) != 0 ? null : latitude, (mask & 128) != 0 ? null : contactTel, (mask & 256) != 0 ? null : regionCode, (mask & 512) == 0 ? storeType : null);
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getContactTel() {
        return this.contactTel;
    }

    /**
     * When region is null or empty according to TextUtils.isEmpty, address is returned alone, even
     * if it is null. Otherwise region and address are joined with one space, so region "A" and
     * address "B" give "A B". A null address with a set region yields "A null" through string
     * concatenation.
     */
    public final String getFullAddress() {
        if (TextUtils.isEmpty(this.region)) {
            return this.address;
        }
        return this.region + " " + this.address;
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

    public final String getStoreName() {
        return this.storeName;
    }

    public final String getStoreType() {
        return this.storeType;
    }

    public final void setAddress(String address) {
        this.address = address;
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
        // A new Gson is created on each call. With default Gson settings, fields that are null are
        // left out of the output.
        String json = new Gson().toJson(this);
        // Throws NullPointerException carrying this text if Gson returned null.
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(this@StoreAuthRequest)");
        return json;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The outer class's static initializer calls this overload and ignores the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final StoreAuthRequest parseJsonString(String json) {
            // Fills a new instance by reflection from the JSON keys that match field names. Fields
            // whose keys are absent stay null.
            Object fromJson = new Gson().fromJson(json, StoreAuthRequest.class);
            // A null result from Gson is turned into a NullPointerException here, so callers never
            // receive null.
            Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(json, StoreAuthRequest::class.java)");
            return (StoreAuthRequest) fromJson;
        }
    }
}
