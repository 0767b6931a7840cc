/*
 * Holds one community report as counts and money totals for store orders, visits, online and card
 * payments, recharges, physical card sales and referrals, returned as a Response subtype.
 */
package com.cytaza.server.packet.store.response.community_management

import com.cytaza.server.packet.store.response.common.Response

/**
 * Each of the 16 properties is nullable and defaults to null, so an unset figure stays null rather
 * than zero; counts are Int and money amounts are Long.
 */
data class CommunityReportResponse(
    /* 业务订单数 */
    var businessOrderNum: Int?  = null,
    /* 进店业务人次 */
    var businessPersonNum: Int? = null,
    /* 车友在线订单数 */
    var onlinePayOrderNum: Int? = null,
    /* 车友在线订单收入金额 */
    var onlinePayOrderMoney: Long? = null,
    /* 线上卡消费订单数 */
    var onlineBalanceOrderNum: Int? = null,
    /* 线上卡消费订单金额 */
    var onlineBalanceOrderMoney: Long? = null,
    /* 次卡消费订单数 */
    var useCardPayOrderNum: Int? = null,
    /* 次卡消费订单收入金额 */
    var useCardPayOrderMoney: Long? = null,
    /* 线上卡余额充值金额 */
    var onlineRechargeMoney: Long? = null,
    /* 线上卡赠送金额 */
    var onlineRechargeGiftMoney: Long? = null,
    /* 线下卡余额充值金额 */
    var cashRechargeMoney: Long? = null,
    /* 线下卡赠送金额 */
    var cashRechargeGiftMoney: Long? = null,
    /* 实体卡销售金额 */
    var physicalCardSaleMoney: Long? = null,
    /* 激活卡充值金额 */
    var activateRechargeMoney: Long? = null,
    /* 激活实体卡数量 */
    var activatephysicalCardNum: Int? = null,
    /* 老带新转化金额 */
    var oldTransferredNewMoney: Long? = null
) : Response()
