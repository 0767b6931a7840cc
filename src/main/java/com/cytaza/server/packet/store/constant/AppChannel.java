package com.cytaza.server.packet.store.constant;

/**
 * app渠道
 *
 */
public enum AppChannel {
    /**
     * 调试版
     */
    DEBUG,
    /**
     * 测试版
     */
    ALPHA,
    /**
     * 公测版
     */
    BETA,
    /**
     * 发布版
     */
    RELEASE,
}
