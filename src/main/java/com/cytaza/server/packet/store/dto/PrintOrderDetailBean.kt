/*
 * Holds one order's receipt data and turns each field into a display string, with null or empty
 * values becoming "" so the printing code never receives null. Flags built from printNumber,
 * hasPrint and orderPayTime decide whether two copies print, whether the order is already printed,
 * and whether it is recent enough to print and announce. Gson turns the object into JSON and back.
 * setPrinted is the only method that changes hasPrint, and isShouldPrintAndBroadcast reads that
 * value afterwards.
 */
package com.cytaza.server.packet.store.dto

import android.text.TextUtils
import com.google.gson.Gson

/**
 * 打印小票数据模型
 */

data class PrintOrderDetailBean
(
        private val storeName: String? = null,
        private var hasPrint: Int? = null,
        private val printNumber: Int? = null,
        private val orderNoShow: String? = null,
        var orderId: Long? = null,
        val orderPayTime: Long? = null,
        private val orderPayTimeShow: String? = null,
        private val paymentMethod: String? = null,
        private val phoneNum: String? = null,
        private val addFuelStaff: String? = null,
        private val source: String? = null,
        private val productName: String? = null,
        private val productNumber: String? = null,
        private val userInputAmount: String? = null,
        private val discountAmount: String? = null,
        private val payAmount: String? = null,
        private val promoteUrl: String? = null,
        private val promoteContent: String? = null
) {

    //获取电话号码的后四位
    val phoneNumberForRead: String?
        get() = if (phoneNum == null || phoneNum.length < 4) {
            ""
        } else phoneNum.substring(phoneNum.length - 4)


    // 店铺名称
    val showStoreName: String?
        get() = if (TextUtils.isEmpty(storeName)) "" else storeName

    // 电话号码
    val showPhoneNumber: String?
        get() = if (TextUtils.isEmpty(phoneNum)) "" else phoneNum

    // 商品名称
    val showProductName: String?
        get() = if (TextUtils.isEmpty(productName)) "" else productName

    // 商品数量
    val showProductQuantity: String?
        get() = if (TextUtils.isEmpty(productNumber)) "" else productNumber

    // 订单编号
    val showOrderNumber: String?
        get() = if (TextUtils.isEmpty(orderNoShow)) "" else orderNoShow

    // 来源
    val showSource: String?
        get() = if (TextUtils.isEmpty(source)) "" else source

    // 商品金额
    val showProductAmount: String?
        get() = if (TextUtils.isEmpty(userInputAmount)) "" else userInputAmount

    // 支付时间
    val showPayTime: String?
        get() = if (TextUtils.isEmpty(orderPayTimeShow)) "" else orderPayTimeShow

    // 支付方式
    val showPayMethod: String?
        get() = if (TextUtils.isEmpty(paymentMethod)) "" else paymentMethod

    // 折扣金额
    val showDiscountAmount: String?
        get() = if (TextUtils.isEmpty(discountAmount)) "" else discountAmount

    // 实付金额
    val showActualAmount: String?
        get() = if (TextUtils.isEmpty(payAmount)) "" else payAmount

    // 员工
    val showStuff: String?
        get() = if (TextUtils.isEmpty(addFuelStaff)) "" else addFuelStaff

    // 输入商品金额
    val showOrderAmount: String?
        get() = if (TextUtils.isEmpty(userInputAmount)) "" else userInputAmount

    // Like the other show getters, this returns "" when promoteUrl is null or empty.
    val showAdvertisementUrl: String?
        get() = if (TextUtils.isEmpty(promoteUrl)) "" else promoteUrl

    val showAdvertisementContent: String?
        get() = if (TextUtils.isEmpty(promoteContent)) "" else promoteContent

    // True only when printNumber is exactly 2. A null value, or any other count such as 1 or 3,
    // gives false.
    val isPrintTwoPaper: Boolean
        get() = printNumber != null && 2 == printNumber

    // A hasPrint value of 1 means printed. A null value, 0 or any other value counts as not
    // printed.
    val isPrinted: Boolean
        get() = hasPrint != null && 1 == hasPrint

    // This needs three things: orderPayTime is set, the order is unprinted, and the current time
    // is within 20,000 ms of the pay time. For example, paid at 1,000,000 and checked at 1,015,000
    // gives true, but checked at 1,025,000 gives false. Math.abs lets a pay time up to 20 s in the
    // future pass too.
    val isShouldPrintAndBroadcast: Boolean
        get() {
            // 是否已经打印过
            val print = !isPrinted
            // 当前时间距支付时间是否超过20s
            return orderPayTime != null && print && !(Math.abs(System.currentTimeMillis() - orderPayTime) > 20 * 1000)
        }

    /**
     * 打印过
     */
    fun setPrinted() {
        // After this call, isPrinted is true and isShouldPrintAndBroadcast is false, so checking
        // the same object again does not print it twice.
        hasPrint = 1
    }

    /**
     * 转化为json字符串
     *
     * @return json字符串
     */
    fun toJsonString(): String {
        val gson = Gson()
        // Gson writes the backing fields, private ones included, so the JSON keys are the
        // constructor names. The computed show getters and flags are left out.
        return gson.toJson(this)
    }

    companion object {
        /**
         * 转换成bean
         *
         * @param jsonString json串
         * @return bean
         */
        fun parseJsonString(jsonString: String?): PrintOrderDetailBean {
            val gson = Gson()
            // Gson returns null for null or empty input, so the fallback gives an all-null bean:
            // its getters return "" and its flags are false. Malformed JSON still throws.
            return gson.fromJson(jsonString, PrintOrderDetailBean::class.java) ?: PrintOrderDetailBean()
        }
    }
}
