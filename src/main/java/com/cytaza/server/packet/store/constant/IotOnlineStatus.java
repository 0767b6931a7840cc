/*
 * Whether a device is online or offline, each with a Chinese label.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 在线状态
 *
 */
public enum IotOnlineStatus {

    ONLINE("在线"),
    OFFLINE("离线");

    public String desc;

    IotOnlineStatus(String desc) {
        this.desc = desc;
    }
}
