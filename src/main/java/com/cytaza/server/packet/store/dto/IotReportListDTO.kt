/*
 * Carries one IoT report row with year, month and day numbers plus order, coupon and card counts.
 */
package com.cytaza.server.packet.store.dto

data class IotReportListDTO(
    var couponNum: Long? = null,
    var dayNum: Int? = null,
    private var haveData: Int? = null,
    var id: Long? = null,
    var iotId: Long? = null,
    var monthNum: Int? = null,
    var platformCardNum: Long? = null,
    var successOrderNum: Long? = null,
    var totalOrderNum: Long? = null,
    var yearNum: Int? = null
) {
    val isHaveData: Boolean
        /**
         * Null, 0 or any value other than 1 yields false.
         */
        get () = if (haveData == null) false else 1 == haveData
}
