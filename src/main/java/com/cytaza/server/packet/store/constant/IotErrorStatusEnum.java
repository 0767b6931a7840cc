package com.cytaza.server.packet.store.constant;

/**
 * 状态
 *
 */
public enum IotErrorStatusEnum {

    OK, // 正常的
    ERROR // 故障
}
