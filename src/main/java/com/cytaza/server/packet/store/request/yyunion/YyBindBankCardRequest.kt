package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

/**
 * Holds an SMS code and the tranceNum value, both nullable, so it can be built with no arguments.
 */
data class YyBindBankCardRequest(
        var smsCode: String? = null,
        var tranceNum: String? = null
) : Request()
