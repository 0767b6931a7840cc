/*
 * Request body carrying a phone number in two separate nullable string fields, phoneNumber and
 * phoneNum. An instance is built through a default-argument constructor chain and changed through
 * plain setters.
 */
package com.cytaza.server.packet.store.request.store;

import com.cytaza.server.packet.store.request.common.Request;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 绑定手机号请求
 */
public final class BindPhoneRequest extends Request {
    /**
     * 电话号码
     */
    private String phoneNumber;
    /**
     * 电话号码
     */
    private String phoneNum;

    /**
     * Mask 3 sets bits 1 and 2, so both arguments are replaced with null and a no-argument
     * instance starts with both fields null.
     */
    public BindPhoneRequest() {
        this(null, null, 3, null);
    }

    public BindPhoneRequest(String phoneNumber, String phoneNum) {
        this.phoneNumber = phoneNumber;
        this.phoneNum = phoneNum;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with null
    public BindPhoneRequest(String phoneNumber, String phoneNum, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given phoneNumber and drops phoneNum to null.
        this((mask & 1) != 0 ? null : phoneNumber, (mask & 2) != 0 ? null : phoneNum);
    }

    public final String getPhoneNum() {
        return this.phoneNum;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
