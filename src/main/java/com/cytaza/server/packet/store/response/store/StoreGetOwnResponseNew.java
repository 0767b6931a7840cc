/*
 * Describes a store (id, name, logo, type, location, opening flag, withdrawal and WeChat applyment
 * fields) together with its store review code in status and its payment certification code in
 * payAuthStatus. The getShow methods turn those codes into display labels. The static
 * getShowStoreType is also called by StoreAuthResultResponse, so its mapping is shared by both
 * types. parseJsonString and toJsonString go through Gson, which matches JSON keys to these field
 * names.
 */
package com.cytaza.server.packet.store.response.store;

import android.text.TextUtils;

import com.cytaza.server.packet.store.response.common.Response;
import com.google.gson.Gson;

public class StoreGetOwnResponseNew extends Response {
    /**
     * These are the payment certification codes that getShowPaymentAuthStatus and
     * isPaymentAuthorised compare against payAuthStatus as literal strings.
     */
    public static final String PAYMENT_STATUS_AUTH_PASS = "AUTH_PASS";
    public static final String PAYMENT_STATUS_AUTH_PASS_NEED_PHONE = "AUTH_PASS_NEED_PHONE";
    public static final String PAYMENT_STATUS_DATA_APPLY_INFO = "DATA_APPLY_INFO";
    public static final String PAYMENT_STATUS_DATA_NOT_PASS = "DATA_NOT_PASS";
    public static final String PAYMENT_STATUS_NOT_AUTH = "NOT_AUTH";
    public static final String PAYMENT_STATUS_OCR_NOT_PASS = "OCR_NOT_PASS";
    public static final String PAYMENT_STATUS_PHONE_BIND_NEED_SIGN = "PHONE_BIND_NEED_SIGN";
    /**
     * These are the store review codes used as case labels in getShowStoreAuthStatus and compared
     * by isStoreAuthorised against the status field.
     */
    public static final String STORE_STATUS_APPLY_INFO = "APPLY_INFO";
    public static final String STORE_STATUS_NEW_STORE = "NEW_STORE";
    public static final String STORE_STATUS_NOT_PASS = "NOT_PASS";
    public static final String STORE_STATUS_PASS = "PASS";
    /**
     * These store type codes are the case labels in getShowStoreType. They must stay compile-time
     * constants for that switch to compile.
     */
    public static final String STORE_TYPE_VEHICLE_AUTO_REPAIR = "AUTO_REPAIR";
    public static final String STORE_TYPE_VEHICLE_COMMUNITY = "COMMUNITY";
    public static final String STORE_TYPE_VEHICLE_DECORATION = "VEHICLE_DECORATION";
    public static final String STORE_TYPE_VEHICLE_GAS_STATION = "GAS_STATION";
    public static final String STORE_TYPE_VEHICLE_SSSS = "SSSS";
    private Double latitude;
    private Double longitude;
    private Integer opening;
    private String payAuthStatus;
    private String status;
    /**
     * A primitive long, so a JSON reply without storeId leaves it at 0 rather than null.
     */
    private long storeId;
    private String storeLogo;
    private String storeName;
    private String storeType;
    private String summary;
    private String withdrawAliPay;
    private Integer wxStoreApplyStatus;
    private String wxStoreApplyStatusShow;

    /**
     * Turns a type code into its label in two steps: the switch picks an index, then the if chain
     * maps that index to text. For example, GAS_STATION gives index 3 and the gas-station label,
     * and COMMUNITY gives 4. An unknown code keeps index -1 and, like null or empty input, yields
     * an empty string.
     */
    public static String getShowStoreType(String storeType) {
        // This check comes first because TextUtils.isEmpty accepts null, while switching on a null
        // String would throw a NullPointerException.
        if (TextUtils.isEmpty(storeType)) {
            return "";
        }
        int index = -1;
        switch (storeType) {
            case STORE_TYPE_VEHICLE_GAS_STATION:
                index = 3;
                break;
            case STORE_TYPE_VEHICLE_AUTO_REPAIR:
                index = 2;
                break;
            case STORE_TYPE_VEHICLE_SSSS:
                index = 1;
                break;
            case STORE_TYPE_VEHICLE_DECORATION:
                index = 0;
                break;
            case STORE_TYPE_VEHICLE_COMMUNITY:
                index = 4;
                break;
            default:
                break;
        }
        if (index == 0) {
            return "汽车美容店";
        }
        if (index == 1) {
            return "4S店";
        }
        if (index == 2) {
            return "汽修厂";
        }
        if (index == 3) {
            return "加油站";
        }
        // Only index 4 is left to test here. The -1 from an unknown code returns the empty string.
        return index != 4 ? "" : "社区";
    }

    /**
     * Builds a new instance from JSON text with a fresh Gson. JSON keys that match no field are
     * ignored.
     */
    public static StoreGetOwnResponseNew parseJsonString(String json) {
        return new Gson().fromJson(json, StoreGetOwnResponseNew.class);
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Integer getOpening() {
        return this.opening;
    }

    public String getPayAuthStatus() {
        return this.payAuthStatus;
    }

    public String getShowPaymentAuthStatus() {
        // Checks for null first, then tests the codes in this order: AUTH_PASS,
        // PHONE_BIND_NEED_SIGN, AUTH_PASS_NEED_PHONE, then DATA_NOT_PASS or OCR_NOT_PASS (which
        // share the failure label), then DATA_APPLY_INFO. NOT_AUTH and any other code fall to the
        // not-certified label. The wording differs from the labels in StoreAuthStatusResponse.
        return payAuthStatus == null ? "未认证" : payAuthStatus.equals("AUTH_PASS") ? "认证成功" : this.payAuthStatus.equals("PHONE_BIND_NEED_SIGN") ? "电子签约" : this.payAuthStatus.equals("AUTH_PASS_NEED_PHONE") ? "绑定手机" : (this.payAuthStatus.equals("DATA_NOT_PASS") || this.payAuthStatus.equals("OCR_NOT_PASS")) ? "审核失败" : this.payAuthStatus.equals("DATA_APPLY_INFO") ? "审核中" : "未认证";
    }

    public String getShowStoreAuthStatus() {
        // A null status returns the new-store label here, before the switch, which would otherwise
        // throw on null.
        if (status == null) {
            return "新注册店铺";
        }
        int index;
        switch (status) {
            case STORE_STATUS_NOT_PASS:
                index = 2;
                break;
            case STORE_STATUS_NEW_STORE:
                index = 0;
                break;
            case STORE_STATUS_PASS:
                index = 3;
                break;
            case STORE_STATUS_APPLY_INFO:
                index = 1;
                break;
            default:
                index = -1;
                break;
        }
        // Index 0 (NEW_STORE) and -1 (an unknown code) both fall through to the new-store label
        // below, so only 1, 2 and 3 need explicit tests. For example, PASS gives 3 and the success
        // label.
        if (index == 1) {
            return "审核中";
        }
        if (index == 2) {
            return "审核失败";
        }
        if (index != 3) {
            return "新注册店铺";
        }
        return "审核成功";
    }

    public String getShowStoreType() {
        return getShowStoreType(this.storeType);
    }

    public String getStatus() {
        return this.status;
    }

    public long getStoreId() {
        return this.storeId;
    }

    public String getStoreLogo() {
        return this.storeLogo;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getStoreType() {
        return this.storeType;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getWithdrawAliPay() {
        return this.withdrawAliPay;
    }

    public Integer getWxStoreApplyStatus() {
        return this.wxStoreApplyStatus;
    }

    public String getWxStoreApplyStatusShow() {
        return this.wxStoreApplyStatusShow;
    }

    public boolean isPaymentAuthorised() {
        return "AUTH_PASS".equals(this.payAuthStatus);
    }

    public boolean isStoreAuthorised() {
        // True only for the exact code PASS in status. A null status gives false because equals is
        // called on the constant.
        return "PASS".equals(this.status);
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOpening(Integer opening) {
        this.opening = opening;
    }

    public void setPayAuthStatus(String payAuthStatus) {
        this.payAuthStatus = payAuthStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWithdrawAliPay(String withdrawAliPay) {
        this.withdrawAliPay = withdrawAliPay;
    }

    public void setWxStoreApplyStatus(Integer wxStoreApplyStatus) {
        this.wxStoreApplyStatus = wxStoreApplyStatus;
    }

    public void setWxStoreApplyStatusShow(String wxStoreApplyStatusShow) {
        this.wxStoreApplyStatusShow = wxStoreApplyStatusShow;
    }

    public String toJsonString() {
        // Serialises every field under its own name with a new Gson, and the static
        // parseJsonString reads the same form back. Null fields are left out, as Gson does by
        // default.
        return new Gson().toJson(this);
    }
}
