/*
 * Describes one printed line item with a quantity and two integer amounts. Each amount is shown as
 * two-decimal text after dividing by 100, and is empty when null. The companion and toJsonString
 * convert the item to and from JSON with Gson.
 */
package com.cytaza.server.packet.store.dto.v2

import com.google.gson.Gson
import java.text.DecimalFormat

data class PrintBean(
    var category :String? = null,
    var num :Int? = null,
    var price :Long? = null,
    var cost :Long? = null
){
    fun  getShowPrice() :String{
        return price?.let {
            (it.toDouble() / 100).let {
                DecimalFormat("0.00").format(it)
            }
        }?:""
    }

    fun  getShowShouldPayAmount() :String{
        return cost?.let {
            (it.toDouble() / 100).let {
                DecimalFormat("0.00").format(it)
            }
        }?:""
    }

    companion object{

        fun parseJsonString( json:String?):PrintBean{
            return Gson().fromJson(json,PrintBean::class.java) ?: PrintBean()
        }
    }
    fun toJsonString() : String {
        return Gson().toJson(this)
    }
}
