/*
 * Holds one order as Gson-serialisable data and turns its raw fields into display strings, each
 * empty when its source field is null. Amounts are stored in hundredths, orderTime in epoch
 * milliseconds, and status as an AppOrderStatus whose desc is shown. isTimeout can only report
 * true once responseTime has been set from System.currentTimeMillis.
 */
package com.cytaza.server.packet.store.dto.v2

import com.cytaza.server.packet.store.constant.AppOrderStatus
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

data class OrderItemBean(
    var orderId: Long? = null,
    var customerName: String? = null,
    var orderTime: Long? = null,
    var orderShowNum: String? = null,
    var orderPayNum: String? = null,
    var deviceName: String? = null,
    var totalPrice: Long? = null,
    var payCost: Long? = null,
    var printBeanList: List<PrintBean>? = null,
    var orderStatus: AppOrderStatus? = null,
    private var isOwner: Int? = null,
    var remainingTime: Long? = null,
    var responseTime: Long = 0L
){

    /**
     * Formats in the default locale and time zone, e.g. "2024-01-05 09:30" style output.
     */
    fun getOrderShowTime():String = orderTime?.let { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(it) } ?: ""

    fun getShowActualPayAmount():String{
        // Divides by 100 and keeps two decimals, so 1234 gives "12.34" and 5 gives "0.05"; the
        // separator follows the default locale.
        return payCost?.let{
                (it.toDouble() / 100).run {
                    DecimalFormat("0.00").format(this)
                }
            } ?: ""
    }

    fun getShowShouldPayAmount():String{
        return totalPrice?.let {
                (it.toDouble() / 100).run {
                    DecimalFormat("0.00").format(this)
                }
            } ?: ""
    }

    fun  getShowStatus():String{
        return if (orderStatus != null) orderStatus!!.desc else ""
    }

    fun getIsOwner(): Int? {
        return isOwner
    }

    fun setIsOwner( isOwner :Int? ){
        this.isOwner = isOwner
    }

    fun isOwner()  : Boolean{
        // Only the value 1 counts as owner; null and any other number give false.
        return isOwner != null && isOwner == 1
    }

    fun isTimeout() : Boolean{
        // Example: responseTime 1000, remainingTime 500 and a current time of 1600 give an elapsed
        // time of 600 > 500, so true; unset fields give false.
        return if (remainingTime ==null || responseTime == 0L) false else {
            return try {
                (System.currentTimeMillis() - responseTime) > remainingTime!!
            }catch (e: Exception){
                e.printStackTrace()
                false
            }
        }
    }
    companion object{
        const val ORDER_STATUS_NO_PAY = "NO_PAY"
        const val ORDER_STATUS_PAYED =  "PAYED"
        const val ORDER_STATUS_SHIPPED  = "SHIPPED"
        const val ORDER_STATUS_FINISHED = "FINISHED"
        const val ORDER_STATUS_RATED = "RATED"
        const val ORDER_STATUS_CANCEL_STORE  = "CANCEL_STORE"
        const val ORDER_STATUS_CANCEL_USER = "CANCEL_USER "
        const val ORDER_STATUS_CANCEL_TIMEOUT = "CANCEL_TIMEOUT"


        const val OWNER_FILTER_ORDER_FROM_CURRENT = "ORDER_FROM_CURRENT"
        const val OWNER_FILTER_ORDER_FROM_OTHER = "ORDER_FROM_OTHER "

        fun parseJsonString( json:String?):OrderItemBean{
            // Gson returns null for null or empty input, so callers get an all-null bean instead
            // of null.
            return Gson().fromJson(json,OrderItemBean::class.java) ?: OrderItemBean()
        }
    }

    fun toJsonString() : String {
        return Gson().toJson(this)
    }
}
