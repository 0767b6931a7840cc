/*
 * Staff roles for a store, from super administrator to fuel attendant, each with a Chinese label.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 角色类型
 *
 */
public enum AppRoleType {

    ADMIN("超级管理员"),
    MANAGE("管理员"),
    STAFF("客服"),
    DEVICE_MANAGE("巡线管理员"),
    FUEL_STAFF("加油员");

    public String desc;

    AppRoleType(String desc) {
        this.desc = desc;
    }
}
