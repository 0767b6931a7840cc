/*
 * Carries a store's summary: its id, name, logo, summary text, an opening flag, and separate
 * status codes for Alipay, WeChat Pay and a yyStatus value. Every status code is a boxed Integer,
 * so each one is null until it is set. The WeChat Pay status comes with its own display string in
 * wxPayStatusShow, which is stored as given rather than computed here. The class is plain state,
 * with no logic linking its members.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.response.common.Response;

public class MyStoreInfoNewV3Response extends Response {
    private Integer aliPayStatus;
    private Integer opening;
    /**
     * The id is a boxed Long here, unlike the primitive long storeId in StoreGetOwnResponseNew, so
     * callers must check for null before unboxing it.
     */
    private Long storeId;
    private String storeLogo;
    private String storeName;
    private String summary;
    private Integer wxPayStatus;
    private String wxPayStatusShow;
    private Integer yyStatus;

    public Integer getAliPayStatus() {
        return this.aliPayStatus;
    }

    public Integer getOpening() {
        return this.opening;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public String getStoreLogo() {
        return this.storeLogo;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getSummary() {
        return this.summary;
    }

    public Integer getWxPayStatus() {
        return this.wxPayStatus;
    }

    public String getWxPayStatusShow() {
        return this.wxPayStatusShow;
    }

    public Integer getYyStatus() {
        return this.yyStatus;
    }

    public void setAliPayStatus(Integer aliPayStatus) {
        this.aliPayStatus = aliPayStatus;
    }

    public void setOpening(Integer opening) {
        this.opening = opening;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWxPayStatus(Integer wxPayStatus) {
        this.wxPayStatus = wxPayStatus;
    }

    public void setWxPayStatusShow(String wxPayStatusShow) {
        this.wxPayStatusShow = wxPayStatusShow;
    }

    public void setYyStatus(Integer yyStatus) {
        this.yyStatus = yyStatus;
    }
}
