/*
 * Bundles the parts of a store application into one request: bank account, main info, payment
 * scene, sales info and admin details, each in its own DTO.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.dto.BusinessBankAccountInfo
import com.cytaza.server.packet.store.dto.BusinessMainInfoDto
import com.cytaza.server.packet.store.dto.BusinessPaymentSceneDto
import com.cytaza.server.packet.store.dto.BusinessSalesInfoDto
import com.cytaza.server.packet.store.dto.BusinessWxAdminDto
import com.cytaza.server.packet.store.request.common.Request

/**
 * Each of the five parts is nullable with a null default, so an instance can be built with any
 * section left out.
 */
data class WxStoreApplyRequest(
        var bankAccountInfoDto: BusinessBankAccountInfo? = null,
        var mainInfoDto: BusinessMainInfoDto? = null,
        var paymentSceneDto: BusinessPaymentSceneDto? = null,
        var salesInfoDto: BusinessSalesInfoDto? = null,
        var wxAdminDto: BusinessWxAdminDto? = null
) : Request()
