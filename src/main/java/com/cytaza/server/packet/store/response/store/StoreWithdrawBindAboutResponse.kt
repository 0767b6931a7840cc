/*
 * Holds four texts explaining how to bind and unbind WeChat and Alipay withdrawal accounts, one
 * text for each account and action.
 */
package com.cytaza.server.packet.store.response.store

import com.cytaza.server.packet.store.response.common.Response

data class StoreWithdrawBindAboutResponse(
    /**
     * 微信绑定说明
     */
    var wechatBindAbout: String? = null,
    /**
     * 支付宝绑定说明
     */
    var aliBindAbout: String? = null,
    /**
     * 微信解绑说明
     */
    var wechatUnbindAbout: String? = null,
    /**
     * 支付宝解绑说明
     */
    var aliUnbindAbout: String? = null
): Response()
