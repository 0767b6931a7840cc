/*
 * Services a merchant can offer, namely fuelling, road rescue and home car washing, each with a
 * Chinese label.
 */
package com.cytaza.server.packet.store.constant;

import java.io.Serializable;

/**
 * 商户提供的服务类型
 *
 */
public enum AppServiceType implements Serializable {

    FUEL_UP("加油"),
    ROAD_RESCUE("道路救援"),
    HOME_CAR_WASH("上门洗车");

    public String desc;

    AppServiceType(String desc) {
        this.desc = desc;
    }
}
