/*
 * Holds a store's payment-authentication details and moves them to and from JSON with Gson. Nested
 * bank details sit in businessAuthdto. parseJsonString returns a default instance when Gson yields
 * null.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.response.common.Response
import com.google.gson.Gson

/**
 * 支付认证资料
 */
data class PayAuthDataDto (
	//商铺类型
	var storeType:String = "SELF_EMPLOYED",
	//法人姓名
	var legalName:String? = null,
	//法人身份证号
	var legalCardNumber:String? = null,
	//法人手机号
	var legalPhone:String? = null,
	//法人身份证正面
	var idCardFront:String?  = null,
	//法人身份证反面
	var idCardBack:String?  = null,
	//统一信用代码
	var creditNumber:String? = null,
	//执照地址
	var licenseUrl:String?  = null,

	//商铺类型银行认证资料
	var businessAuthdto:BusinessPayAuthDto? = null,

	//法人是否存在银行
	var cardInfoExist:Int? = null,
	var licenseInfoExist:Int? = null,

	//认证状态
	var payAuthStatus:String? = null,
	//拒绝原因
	var refuseReason:String? = null

):Response() {
	/**
	 * Gson omits null fields by default, so unset details are left out of the string.
	 */
	fun toJsonString():String{
		return Gson().toJson(this)
	}
	companion object{
		@JvmStatic
		fun parseJsonString(jsonStr:String?):PayAuthDataDto{
			// When Gson returns null, as it does for null input, this falls back to storeType
			// "SELF_EMPLOYED" with all other fields null.
			return Gson().fromJson(jsonStr,PayAuthDataDto::class.java) ?: PayAuthDataDto()
		}
	}
}
