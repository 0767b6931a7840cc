package com.cytaza.server.packet.store.request.membership

import com.cytaza.server.packet.store.request.common.PageRequest

/**
 * 查询会员列表
 */
data class PageMemberRequest(
        // 查询关键字
        var searchKeyWord: String? = null,
        // 查询的类型，默认TYPE_MEMBER
        var screenType: String = "TYPE_MEMBER"
) : PageRequest()
