/*
 * Paged fans-list request; keyWord is nullable, page and size are not.
 */
package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

data class YyGetFansListV3Req(
        var keyWord: String?,
        var page:Int,
        var size:Int
) : Request()
