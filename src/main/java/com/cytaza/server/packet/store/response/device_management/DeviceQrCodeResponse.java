/*
 * Response payload with two nullable strings, an applet QR code URL and a device ID code string,
 * along with code and msg inherited from Response. Values arrive through the constructors or plain
 * setters.
 */
package com.cytaza.server.packet.store.response.device_management;

import com.cytaza.server.packet.store.response.common.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 获取应用二维码以及设备id码
 */
public final class DeviceQrCodeResponse extends Response {
    /**
     * 小程序二维码
     */
    private String appletsQrCodeUrl;
    /**
     * 设备ID码
     */
    private String qrCodeStr;

    public DeviceQrCodeResponse() {
        // Mask 3 nulls both fields, leaving a blank payload that the setters can fill.
        this(null, null, 3, null);
    }

    public DeviceQrCodeResponse(String appletsQrCodeUrl, String qrCodeStr) {
        this.appletsQrCodeUrl = appletsQrCodeUrl;
        this.qrCodeStr = qrCodeStr;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with null
    public DeviceQrCodeResponse(String appletsQrCodeUrl, String qrCodeStr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 drops appletsQrCodeUrl to null and keeps the given qrCodeStr.
        this((mask & 1) != 0 ? null : appletsQrCodeUrl, (mask & 2) != 0 ? null : qrCodeStr);
    }

    public final String getAppletsQrCodeUrl() {
        return this.appletsQrCodeUrl;
    }

    public final String getQrCodeStr() {
        return this.qrCodeStr;
    }

    public final void setAppletsQrCodeUrl(String appletsQrCodeUrl) {
        this.appletsQrCodeUrl = appletsQrCodeUrl;
    }

    public final void setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }
}
