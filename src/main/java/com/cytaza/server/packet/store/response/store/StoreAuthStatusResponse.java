/*
 * Holds a store's two-stage certification state: a store review code in storeAuthStatus and a
 * payment certification code in payAuthStatus, plus an action code, a dialog message and a
 * free-text authStatus. getReferenceStatus picks which of the two codes currently matters. The
 * getShow methods turn each code into a label, and the is methods test for the final pass codes.
 * Gson converts the object to and from JSON through toJsonString and Companion.parseJsonString.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.response.common.Response;
import com.google.gson.Gson;

/**
 * 查询店铺认证信息
 */
public final class StoreAuthStatusResponse extends Response {
    /**
     * These are the payment certification codes. getShowPaymentAuthStatus and isPaymentAuthorised
     * compare payAuthStatus against the same literal strings.
     */
    public static final String PAYMENT_STATUS_AUTH_PASS = "AUTH_PASS";
    public static final String PAYMENT_STATUS_AUTH_PASS_NEED_PHONE = "AUTH_PASS_NEED_PHONE";
    public static final String PAYMENT_STATUS_DATA_APPLY_INFO = "DATA_APPLY_INFO";
    public static final String PAYMENT_STATUS_DATA_NOT_PASS = "DATA_NOT_PASS";
    public static final String PAYMENT_STATUS_NOT_AUTH = "NOT_AUTH";
    public static final String PAYMENT_STATUS_OCR_NOT_PASS = "OCR_NOT_PASS";
    public static final String PAYMENT_STATUS_PHONE_BIND_NEED_SIGN = "PHONE_BIND_NEED_SIGN";
    /**
     * These are the store review codes compared against storeAuthStatus. PASS also decides which
     * code getReferenceStatus returns.
     */
    public static final String STORE_STATUS_APPLY_INFO = "APPLY_INFO";
    public static final String STORE_STATUS_NEW_STORE = "NEW_STORE";
    public static final String STORE_STATUS_NOT_PASS = "NOT_PASS";
    public static final String STORE_STATUS_PASS = "PASS";
    /**
     * This is the shared holder for parseJsonString. Its private constructor leaves this field as
     * the only instance.
     */
    public static final Companion Companion = new Companion();

    private String authAction;

    private String authStatus;

    private String dialogMsg;

    private String payAuthStatus;

    private String storeAuthStatus;

    public final String getAuthAction() {
        return this.authAction;
    }

    public final String getAuthStatus() {
        return this.authStatus;
    }

    public final String getDialogMsg() {
        return this.dialogMsg;
    }

    public final String getPayAuthStatus() {
        return this.payAuthStatus;
    }

    // Payment status matters only once the store itself has passed review
    public final String getReferenceStatus() {
        // If storeAuthStatus is PASS and payAuthStatus is DATA_APPLY_INFO, the result is
        // DATA_APPLY_INFO. If storeAuthStatus is APPLY_INFO, the result is APPLY_INFO whatever the
        // payment code is. If storeAuthStatus is null, the result is null.
        return "PASS".equals(this.storeAuthStatus) ? this.payAuthStatus : this.storeAuthStatus;
    }

    public final String getShowFloatingHintContent() {
        // Returns the raw authStatus field unchanged as the hint text, with no mapping applied.
        return this.authStatus;
    }

    /**
     * NOT_AUTH, OCR_NOT_PASS, null and any unknown code all reach the final not-certified label.
     * OCR_NOT_PASS has no case of its own here, unlike in StoreGetOwnResponseNew.
     */
    public final String getShowPaymentAuthStatus() {
        if (payAuthStatus != null) {
            switch (payAuthStatus) {
                case "NOT_AUTH":
                    break;
                case "AUTH_PASS_NEED_PHONE":
                    return "审核资料成功待绑定手机";
                case "DATA_NOT_PASS":
                    return "审核资料失败";
                case "DATA_APPLY_INFO":
                    return "审核资料中";
                case "AUTH_PASS":
                    return "支付认证完成";
                case "PHONE_BIND_NEED_SIGN":
                    return "绑定手机成功待签约";
                default:
                    break;
            }
        }
        return "未认证";
    }

    /**
     * Uses the same mapping as StoreAuthResultResponse.getShowStatus, applied to storeAuthStatus.
     * A null or unknown code gives the new-store label.
     */
    public final String getShowStoreAuthStatus() {
        if (storeAuthStatus != null) {
            switch (storeAuthStatus) {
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

    public final String getStoreAuthStatus() {
        return this.storeAuthStatus;
    }

    public final boolean isPaymentAuthorised() {
        // Only AUTH_PASS counts. The intermediate phone-binding and signing codes return false,
        // and so does a null code.
        return "AUTH_PASS".equals(this.payAuthStatus);
    }

    public final boolean isStoreAuthorised() {
        return "PASS".equals(this.storeAuthStatus);
    }

    public final void setAuthAction(String authAction) {
        this.authAction = authAction;
    }

    public final void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public final void setDialogMsg(String dialogMsg) {
        this.dialogMsg = dialogMsg;
    }

    public final void setPayAuthStatus(String payAuthStatus) {
        this.payAuthStatus = payAuthStatus;
    }

    public final void setStoreAuthStatus(String storeAuthStatus) {
        this.storeAuthStatus = storeAuthStatus;
    }

    public final String toJsonString() {
        return new Gson().toJson(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public final StoreAuthStatusResponse parseJsonString(String json) {
            // Parses with a fresh Gson. Any field missing from the JSON stays null, since every
            // field here is an object reference.
            return new Gson().fromJson(json, StoreAuthStatusResponse.class);
        }
    }
}
