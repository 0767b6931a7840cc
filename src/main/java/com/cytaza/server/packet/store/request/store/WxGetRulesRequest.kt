/*
 * Request holding one nullable integer subjectType for a rules lookup.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

data class WxGetRulesRequest(

        var subjectType: Int? = null,
) : Request()
