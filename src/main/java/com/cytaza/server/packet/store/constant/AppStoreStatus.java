/*
 * Review states of submitted store information: newly registered, under review, rejected or
 * approved.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 店铺信息提交状态
 *
 */
public enum AppStoreStatus {
    NEW_STORE("新注册店铺"),
    APPLY_INFO("审核中"),
    NOT_PASS("审核失败"),
    PASS("审核成功");

    public String desc;

    AppStoreStatus(String desc) {

        this.desc = desc;
    }
}
