package com.cytaza.server.packet.store.dto

/**
 * 粉丝给门店贡献的佣金数据
 *
 */
data class YyCommissionDto (
        // 佣金金额
        var commissionMoney: Long?,
        // 领取/下单时间
        var createTime: String?,
        // 佣金来源
        var eventSource: Int?,
        // 事件类型
        var eventType: Int?,
        // 订单号
        var orderNum: String?,
        // 粉丝号码
        var storeFansPhone: String?,
        // 门店名称
        var storeName: String?

)
