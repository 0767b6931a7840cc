/*
 * Holds a store's sales details: region code and its names, address, store name, short name,
 * service phone and two Oss picture fields.
 */
package com.cytaza.server.packet.store.dto

/**
 * All fields are nullable and default to null, so a partial record can be built.
 */
data class BusinessSalesInfoDto(
    // 门店所在地行政区划码
    var bizAddressCode: String? = null,
    // 门店所在地行政区划码对应的省市区信息
    var bizAddressCodeName: String? = null,
    // 门店详细地址
    var bizStoreAddress: String? = null,
    // 门店名称
    var bizStoreName: String? = null,
    var indoorPicOss: String? = null,
    // 商家简称
    var merchantShortName: String? = null,
    // 客服电话
    var servicePhone: String? = null,
    var storeEntrancePicOss: String? = null
)
