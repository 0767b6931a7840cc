package com.cytaza.server.packet.store.dto

/**
 * 粉丝列表信息
 *
 */
data class YyFansDto (
        // 为门店贡献的佣金
        var  commissionStoreSum : Long? ,
        // 创建时间
        var createTime : String?,
        // 电话
        var phoneNum : String?,
        // 下单数量
        var yyOrderSum : Long?

)
