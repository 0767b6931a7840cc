package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * Every field has a default, so Kotlin also generates a no-argument constructor, and storeCertType
 * starts at 2 (enterprise). With no serialVersionUID declared, adding or renaming fields stops
 * older serialized forms from deserializing.
 */
data class PayAuthBean(
    //证照类型 1：个体 2：企业
    var storeCertType: Int = 2,
    //企业名称
    var companyName: String? = null,
    //法人姓名
    var legalName: String? = null,
    //法人身份证号
    var legalCardNumber: String? = null,
    //法人手机号
    var legalPhone: String? = null,
    //身份证国徽面
    var idCardNationalOss: String? = null,
    //身份证人像面
    var idCardFaceOss: String? = null,
    //企业银行卡号
    var businessAccountNo: String? = null,
    //供应商开户行
    var bankName: String? = null,
    //供应商支行
    var branchBankName: String? = null,
    //企业开户行
    var businessBankCode: String? = null,
    //企业开户行所属地区ID
    var businessBankRegion: String? = null,
    //企业开户行所属省份
    var businessBankProvince: String? = null,
    //企业开户行所属城市
    var businessBankCity: String? = null,
    //企业开户行支行ID
    var branchBankCode: String? = null,
    //统一社会信息代码
    var creditNumber: String? = null,
    //营业执照图片
    var licenseUrl: String? = null,
) : Serializable
