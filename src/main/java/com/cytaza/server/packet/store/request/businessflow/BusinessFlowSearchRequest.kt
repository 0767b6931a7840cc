package com.cytaza.server.packet.store.request.businessflow

import com.cytaza.server.packet.store.request.common.Request

/**
 * @Description:流水视图接受请求对象类
 */
data class BusinessFlowSearchRequest(
    // 搜索类型
    var searchType: String? = null,
    // 搜索内容
    var keyword: String? = null,
    // 页码
    var page: Int? = null,
    // 查看条数
    var size: Int? = null,
    var flowId: Long? = null
) : Request() {
}
