package com.cytaza.server.packet.store.request.storeuser

import com.cytaza.server.packet.store.constant.AppRoleType
import com.cytaza.server.packet.store.request.common.Request

/**
 * @description: 门店用户角色变换
 */
data class StoreUserChangeRoleRequest(
    var targetId: Long? = null,  // 目标id
    var roleType: AppRoleType? = null
) : Request()
