package com.cytaza.server.packet.store.dto

/**
 * <p>
 * 微信门店信息
 * </p>
 *
 */
data class WxStroreInfoDto (
        // 所属行业
        var wxStoreType : String? = null,
        // 门店名称
        var wxStoreName: String? = null,
        // 门店编号
        var wxStoreNo : String? = null,
        // 提供服务
        var wxStoreService : String? = null


)
