/*
 * Holds one bank card's number, bank, binding phone, binding time and display details as a
 * Serializable bean.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * Only isCommpanyAccount (0) and isAdd (false) are non-null; every other field defaults to null,
 * so a bare instance carries no card data.
 */
data class BankInfo(
    var cardId:Long? = null,
    var bankCardNo:String? = null,
    var bankName:String? = null,
    var bindPhone:String? = null,
    var bindTime:String? = null,
    var banKLogo:String? = null,
    var banKBgColor:String? = null,
    var isCommpanyAccount:Int = 0,
    var branchBankCode:String? = null,
    //对公账户时需要生成的 格式为 收款户名+银行卡后四位+分行名+省市
    var showBankInfo:String? = null,
    var isAdd:Boolean = false
    ):Serializable
