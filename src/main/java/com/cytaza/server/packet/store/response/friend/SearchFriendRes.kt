/*
 * Holds one friend search result as a Response subclass; every field is nullable and defaults to
 * null, so unset values stay null.
 */
package com.cytaza.server.packet.store.response.friend

import com.cytaza.server.packet.store.response.common.Response

/**
 * Every parameter has a default, so the class can be built with no arguments.
 */
data class SearchFriendRes(
    var id: Long? = null,
    var nickName: String? = null,
    var avatar: String? = null,
    var needConfirmation: Int? = null,
    var momentsPic: String? = null,
    var summary: String? = null,
    var momentInvisible: Int? = null,
    var momentBlock: Int? = null,
    var muteNotifications: Int? = null,
    var remark: String? = null,
) : Response()
