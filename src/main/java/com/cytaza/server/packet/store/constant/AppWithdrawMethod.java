/*
 * Ways to withdraw funds: to a personal Alipay or WeChat account.
 */
package com.cytaza.server.packet.store.constant;

/**
 * 提现方式
 *
 */
public enum AppWithdrawMethod {

    ALIPAY_PERSON,
    WECHAT_PERSON

}
