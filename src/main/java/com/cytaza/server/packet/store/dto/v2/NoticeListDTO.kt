/*
 * Holds one notice list row; every field defaults to null, and createTime stays a string.
 */
package com.cytaza.server.packet.store.dto.v2

import java.io.Serializable

data class NoticeListDTO(
    var noticeId: Long? = null,
    var createTime: String? = null,
    var title: String? = null,
    var content: String? = null,
    var noticeType: String? = null,
    var paramJson: String? = null
) : Serializable
