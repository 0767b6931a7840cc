/*
 * Device models grouped by family: reciprocating, self-service and tunnel car washers, water
 * purifiers, in-house builds and shower equipment.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 设备类型
 */
public enum IotType {

    /**
     * 往复产品
     */
    FULL_AUTO_1("旧版本往复式洗车机"),
    /**
     * Generation entries follow the old-version FULL_AUTO_1, and the label for NFULL_AUTO_2 notes
     * that it has no barrier gate.
     */
    NFULL_AUTO_1("往复式洗车机1代"),
    NFULL_AUTO_2("往复式洗车机2代(无道闸)"),
    NFULL_AUTO_3("往复式洗车机3代"),
    /**
     * 自助洗
     */
    SELF_HELP_1("旧版本小神龙洗车机"),
    NSELF_HELP_1("小神龙洗车机1代"),
    NSELF_HELP_2("小神龙洗车机2代"),
    /**
     * 隧道洗
     */
    TUNNEL_1("旧版本隧道式洗车机"),
    NTUNNEL_1("隧道式洗车机1代"),
    /**
     * 净饮
     */
    WATER_PURIFIER_1("净水机1代"),
    ZY_WP_1("自研净水机"),
    /**
     * NO_TOUCH_1 uses its own name as its label rather than a Chinese description.
     */
    NO_TOUCH_1("NO_TOUCH_1"),

    /**
     * 自研
     */
    ZY_WF_1_DZ("自研往复一代A-有道闸"),
    ZY_WF_1_WDZ("自研往复一代B-无道闸"),

    /**
     * 淋浴设备
     */
    SHOWER_ROOM_A("淋浴设备");

    public String desc;

    IotType(String desc) {
        this.desc = desc;
    }
}
