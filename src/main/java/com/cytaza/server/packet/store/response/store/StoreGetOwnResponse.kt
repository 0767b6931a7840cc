/*
 * Returns a store's own profile to the caller: its name, logo and summary, its AppStoreStatus,
 * three service-support flags held as Int, and the Alipay and WeChat accounts bound for
 * withdrawal.
 */
package com.cytaza.server.packet.store.response.store

import com.cytaza.server.packet.store.constant.AppStoreStatus
import com.cytaza.server.packet.store.response.common.Response

/**
 * Every property is a nullable var that defaults to null, so an instance can be built empty and
 * filled one field at a time.
 */
data class StoreGetOwnResponse(
    /**
     * 门店ID
     */
    var storeId: Long? = null,
    /**
     * 门店名称
     */
    var storeName: String? = null,
    /**
     * 门店头像
     */
    var storeLogo: String? = null,
    /**
     * 门店简介
     */
    var summary: String? = null,
    /**
     * 门店状态
     */
    var status: AppStoreStatus? = null,
    /**
     * 是否支持加油服务
     */
    var enableFuelService: Int? = null,
    /**
     * 是否支持道路救援服务
     */
    var enableRoadRescue: Int? = null,
    /**
     * 是否支持上门洗车服务
     */
    var enableHomeWashing: Int? = null,
    /**
     * 已绑定支付宝账号
     */
    var withdrawAliPay: String? = null,
    /**
     * 已绑定微信账号
     */
    var withdrawWeChat: String? = null

): Response()
