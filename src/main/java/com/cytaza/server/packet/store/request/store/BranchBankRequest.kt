package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

// 获取支行数据
data class BranchBankRequest(
        var bankName: String? = null,
): Request()
