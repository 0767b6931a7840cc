/*
 * Gender choices, including other and undisclosed, each carrying a Chinese label.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 性别类型
 *
 */
public enum AppSex {
    MALE("男"),
    FEMALE("女"),
    OTHER("其他"),
    SECRET("保密");

    public String desc;

    AppSex(String desc) {
        this.desc = desc;
    }
}
