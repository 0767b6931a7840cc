/*
 * Gives a group's name, logo and an integer inGroup value, each defaulting to null.
 */
package com.cytaza.server.packet.store.response.group

import com.cytaza.server.packet.store.response.common.Response

data class GroupSimpleInfoResponse(
    var groupName: String? = null,
    var groupLogo: String? = null,
    var inGroup: Int? = null,
) : Response()
