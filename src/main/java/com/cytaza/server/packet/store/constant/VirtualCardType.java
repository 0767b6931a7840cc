/*
 * Virtual card kinds: a times card (1) and a service card (2), which is a one-use times card shown
 * as a service.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 虚拟卡类型
 *
 */
public enum VirtualCardType {
    TIMES_CARD(1, "次卡"),
    SERVICE_CARD(2, "服务 就是一次的次卡 前端表现为服务");

    public Integer val;
    public String desc;

    VirtualCardType(Integer val, String desc) {
        this.val = val;
        this.desc = desc;
    }
}
