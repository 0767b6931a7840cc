/*
 * Gathers store-center page figures: store name and logo, money and order totals, Int status
 * codes, and current-period order and profit counts.
 */
package com.cytaza.server.packet.store.response.store

import com.cytaza.server.packet.store.response.common.Response

/**
 * Every field defaults to null except periodOrderNum, a non-null Int starting at 0, so callers can
 * omit any argument.
 */
data class StoreCenterPageInfoResponse(
        var storeName: String? = null,
        var storeLogo: String? = null,
        var totalMoney: Long? = null,
        var totalOrder: Long? = null,
        // 营业状态
        var opening: Int? = null,
        // 认证状态
        var isAuth: Int? = null,
        // 保留
        var witTotalMoney: Long? = null,
        // 保留
        var generalTodayProfit: Long? = null,

        // 提现预览的金额
        var witTodayProfit: Long? = null,

        // 今日秒冲预估
        var todayProfit: Long? = null,
        // 本周期已覆盖订单
        var periodOrderNum: Int = 0,
        // 本周期在线收益（待结算）
        var periodOnlineProfit: Long? = null,
        // 本周期离线收益（待结算）
        var periodOfflineProfit: Long? = null
): Response()
