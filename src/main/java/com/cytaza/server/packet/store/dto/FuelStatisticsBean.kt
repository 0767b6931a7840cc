/*
 * Holds per-fuel order totals and turns them into display strings: it divides the Long amounts by
 * 100 and shows two decimals.
 */
package com.cytaza.server.packet.store.dto

import java.text.DecimalFormat

data class FuelStatisticsBean(var fuelName:String?=null,
                              var orderNumber:Int?=null,//订单数
                              var totalFuelQuantity:Double?=null,//加油总数
                              var totalOrderAmount:Long?=null,//订单总金额
                              var totalPayAmount:Long?=null//实付总金额
) {
    /**
     * For example, 12345 gives "123.45", while null gives "0" with no decimals.
     */
    fun getUIShowActualPaidAmount():String{
        return totalPayAmount?.let { DecimalFormat("0.00").format(it/100.00) } ?: "0"
    }

    fun getUIShowTotalFuelQuantity():String{
        // Uses Double.toString with no rounding, so 5.0 shows as "5.0".
        return totalFuelQuantity?.let { it.toString() } ?: "0"
    }

    fun getUIShowTotalOrderAmount():String{
        return totalOrderAmount?.let { DecimalFormat("0.00").format(it/100.00) } ?: "0"
    }
}
