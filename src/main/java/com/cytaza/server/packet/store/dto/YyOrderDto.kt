/*
 * Carries one order as a mutable data class; all eight fields are nullable and none has a default,
 * so each must be passed.
 */
package com.cytaza.server.packet.store.dto

data class YyOrderDto(
        var commissionStore: Long?,
        var createTimestamp: Long?,
        var orderId: Long?,
        var paymentMethod: Int?,
        var status: Int?,
        var totalPrice: Long?,
        var userPhone: String?,
        var orderNum: String?
)
