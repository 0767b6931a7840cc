package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * 子店信息
 *
 */
data class BranchesInfoDto(var storeId: Long? = null, var storeName: String? = null, var storeLogo: String? = null) : Serializable
