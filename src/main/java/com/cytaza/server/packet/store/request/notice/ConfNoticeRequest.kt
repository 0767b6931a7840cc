package com.cytaza.server.packet.store.request.notice

import com.cytaza.server.packet.store.request.common.Request

/**
 * 确认通知请求
 */
data class ConfNoticeRequest (

        /**
         * 通知编号列表
         */
        var noticeIds : MutableList<Long>? = null

) : Request()
