/*
 * Describes one recharge concession offer; callers must pass every argument but selected, and only
 * addText is non-nullable.
 */
package com.cytaza.server.packet.store.dto

data class RechargeConcessionDto(
        var concessionId : Long?,
        var concessionName : String?,
        var saleAmount : Long?,
        var rechargeAmount : Long?,
        var giftAmount: Long?,
        var addText : String,
        var selected : Boolean = false
)
