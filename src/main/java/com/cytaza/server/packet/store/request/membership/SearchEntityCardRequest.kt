package com.cytaza.server.packet.store.request.membership

import com.cytaza.server.packet.store.request.common.Request

/**
 * 场景说明：输入卡号查询对应的实体卡
 */
data class SearchEntityCardRequest(var inputCardNumber: String? = null) : Request()
