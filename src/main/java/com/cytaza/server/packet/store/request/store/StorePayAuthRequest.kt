/*
 * Request bundling store info and legal-person info beans with an auth status and refusal reason.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.dto.PayAuthBean
import com.cytaza.server.packet.store.dto.StoreAuthBean
import com.cytaza.server.packet.store.request.common.Request

/**
 * Every field is nullable and defaults to null.
 */
data class StorePayAuthRequest(
        var storeAuthBean: StoreAuthBean? = null, // 商铺基础信息
        var payAuthBean: PayAuthBean? = null, // 法人信息
        var authStatus: Int? = null, // 认证状态
        var refuseReason: String? = null // 拒绝原因
): Request()
