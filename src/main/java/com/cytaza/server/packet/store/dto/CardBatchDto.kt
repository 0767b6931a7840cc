/*
 * Holds a card batch's numbering, binding counts, status and key for display.
 */
package com.cytaza.server.packet.store.dto

/**
 * Text fields default to "--" and isOpen to false, but the Int and Long fields have no default and
 * must always be passed.
 */
data class CardBatchDto(
    var batchBeginNo: String? = "--",
    var batchBindStoreNum: Int?,
    var batchBindTime: String? = "--",
    var batchBindUserNum: Int?,
    var batchEndNo: String? = "--",
    var batchNum: Int?,
    var batchStatus: Int?,
    var cardBatchId: Long?,
    var cardBatchKey: String? = "--",
    var cardBatchNo: String? = "--",
    var isOpen: Boolean = false
) {
}
