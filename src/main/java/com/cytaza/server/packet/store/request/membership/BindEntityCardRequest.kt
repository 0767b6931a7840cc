package com.cytaza.server.packet.store.request.membership

import com.cytaza.server.packet.store.request.common.Request

/**
 * 绑定实体卡
 * @param cardId 会员卡ID
 * @param uid 会员ID
 */
data class BindEntityCardRequest(var cardId: Long = 0, var uid: Long = 0) : Request()
