/*
 * Carries one nullable notice id, null by default, in a Request subclass.
 */
package com.cytaza.server.packet.store.request.v2.notice

import com.cytaza.server.packet.store.request.common.Request

data class NoticeIdRequest(
    var noticeId: Long? = null
) : Request()
