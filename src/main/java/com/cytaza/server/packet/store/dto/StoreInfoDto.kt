package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * <p>
 * 门店信息
 * </p>
 */
data class StoreInfoDto(var id: Long? = null,
                        var storeName: String? = null,
                        var storeLogo: String? = null,
                        var summary: String? = null,
                        var storeFollowNum: Long? = null,
                        var productNum: Long? = null,
                        var followed: Int? = null
) : Serializable
