/*
 * Holds a required product name; it has no default, so callers must supply it.
 */
package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

data class YYSearchProductReq(
        var productName:String
):Request()
