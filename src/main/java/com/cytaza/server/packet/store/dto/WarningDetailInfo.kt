/*
 * Holds the details of one warning's order in nullable fields. The safe getters give the four
 * numeric fields as non-null values and use zero when a field is missing.
 */
package com.cytaza.server.packet.store.dto

/**
 * 预警详情
 */

data class WarningDetailInfo(
    var createTime: String? = null,
    // 订单编号
    var orderIdShow: String? = null,
    var oilAmount: Long? = null,
    // 折前金额
    var originAmont: Long? = null,
    var payment: String? = null,
    // 油价
    var oilUnitPirce: Long? = null,
    // 加油升数
    var oilLiters: Double? = null,
    var gunName: String? = null,
    var oilTypeShow: String? = null,
    var staffName: String? = null,
    var staffPhone: String? = null,
    var discountName: String? = null,
) {
    /**
     * A null amount reads as 0, so a missing value looks the same as a real zero.
     */
    val safeOilAmount: Long
        get() = oilAmount ?: 0L

    val safeOilLiters: Double
        get() = oilLiters ?: 0.0

    val safeOilUnitPirce: Long
        get() = oilUnitPirce ?: 0L

    val safeOriginAmont: Long
        get() = originAmont ?: 0L
}
