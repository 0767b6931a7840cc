package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

/**
 * Holds a single required SMS code; with no default, it must be passed at construction.
 */
data class YyBindPhoneV3Req(
    var smsCode: String
) : Request()
