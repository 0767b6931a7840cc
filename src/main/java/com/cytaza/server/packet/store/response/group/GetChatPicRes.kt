/*
 * Carries one optional chat picture string as a Response subclass.
 */
package com.cytaza.server.packet.store.response.group

import com.cytaza.server.packet.store.response.common.Response

data class GetChatPicRes(private val chatPic: String? = null) : Response()
