/*
 * Holds the reply to a query for a store's WeChat applyment status. It carries a numeric status
 * with its ready-made display text, a reason string, the store details as a WxStroreInfoDto, and a
 * QR code address. Every field starts null and is filled only through the setters, and no getter
 * derives or checks a value.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.dto.WxStroreInfoDto;
import com.cytaza.server.packet.store.response.common.Response;

/**
 * 获取微信认证状态 Res
 */
public final class GetWxStoreApplymentStatusRes extends Response {

    private String reason;

    private WxStroreInfoDto storeInfo;

    /**
     * The status is a nullable Integer, so an absent status stays null rather than becoming zero.
     * The paired wxApplyStatusShow text is stored separately and is never derived from this
     * number.
     */
    private Integer wxApplyStatus;

    private String wxApplyStatusShow;

    /**
     * 微信二维码地址
     */
    private String wxQrcodeUrl;

    public final String getReason() {
        return this.reason;
    }

    public final WxStroreInfoDto getStoreInfo() {
        return this.storeInfo;
    }

    public final Integer getWxApplyStatus() {
        return this.wxApplyStatus;
    }

    public final String getWxApplyStatusShow() {
        return this.wxApplyStatusShow;
    }

    public final String getWxQrcodeUrl() {
        return this.wxQrcodeUrl;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setStoreInfo(WxStroreInfoDto storeInfo) {
        this.storeInfo = storeInfo;
    }

    public final void setWxApplyStatus(Integer wxApplyStatus) {
        this.wxApplyStatus = wxApplyStatus;
    }

    public final void setWxApplyStatusShow(String wxApplyStatusShow) {
        this.wxApplyStatusShow = wxApplyStatusShow;
    }

    public final void setWxQrcodeUrl(String wxQrcodeUrl) {
        this.wxQrcodeUrl = wxQrcodeUrl;
    }
}
