package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.response.common.Response

/**
 * 支行实体类
 *
 */
data class BranchBankDto(
        var bankBranchName:String? = null,
        var bankRegionCode:String? = null,
        var branchBankProvince:String? = null,
        var branchBankCity:String? = null,
        var branchBankCode:String? = null
):Response()
