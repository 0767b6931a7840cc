/*
 * Per-payment-channel order statistics with getters that format values for display. Amounts are
 * held as whole hundredths, and each getter returns "0" when its value is null.
 */
package com.cytaza.server.packet.store.dto

import java.text.DecimalFormat

data class PaymentStatisticsBean (
    //支付渠道
    var payment:String? = null,
    //订单数量
    var orderNumber:Int? = null,
    //累计加油量
    var totalFuelQuantity:Double? = null,
    //累计订单金额
    var totalOrderAmount:Long? = null,
    //累计实付金额
    var totalPayAmount:Long? = null
){
    fun getUIShowActualPaidAmount():String {
        // Divides by 100 and keeps two decimals, so 12345 becomes "123.45"; null yields "0", not
        // "0.00".
        val amount = totalPayAmount?:return "0"
        return DecimalFormat("0.00").format(amount.toDouble() / 100)
    }
    fun getUIShowTotalFuelQuantity():String {
        // Uses Double.toString without rounding, so 12.5 stays "12.5".
        return totalFuelQuantity?.toString()?:"0"
    }
    fun getUIShowTotalOrderAmount():String {
        val amount = totalOrderAmount?:return "0"
        return DecimalFormat("0.00").format(amount.toDouble() / 100)
    }

    /**
     * Replaces the data class's generated toString with the same fields in a Java-style brace
     * format.
     */
    override fun toString(): String {
        return "PaymentStatisticsBean{payment='" + payment + "', orderNumber=" + orderNumber + ", totalFuelQuantity=" +
                totalFuelQuantity + ", totalOrderAmount=" + totalOrderAmount + ", totalPayAmount=" + totalPayAmount +
                "}"
    }
}
