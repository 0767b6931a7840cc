package com.cytaza.server.packet.store.request.membership

import com.cytaza.server.packet.store.request.common.Request

/**
 * 获取会员详情信息
 */

data class GetAppUserInfoRequest (var uid:Long?= null):Request()
