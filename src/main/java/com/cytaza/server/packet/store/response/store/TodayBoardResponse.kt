/*
 * Bundles the store dashboard's figures for today: total and newly added members, member top-ups
 * split into online and cash amounts, and IoT device orders split into online and card-swipe
 * counts.
 */
package com.cytaza.server.packet.store.response.store

import com.cytaza.server.packet.store.response.common.Response

data class TodayBoardResponse(
    /**
     * 累计会员数
     */
    var totalMembers: Long? = null,
    /**
     * 本日新增会员数
     */
    var todayAddMembers: Long? = null,
    /**
     * 会员线上充值金额
     */
    var onlineRechargeAmount: Long? = null,
    /**
     * 会员现金充值金额
     */
    var cashRechargeAmount: Long? = null,
    /**
     * IoT设备线上订单数
     */
    var iotOnlineOrderCount: Long? = null,
    /**
     * IoT设备刷卡订单数
     */
    var iotCardOrderCount: Long? = null,
): Response()
