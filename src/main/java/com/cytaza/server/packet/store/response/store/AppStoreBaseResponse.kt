/*
 * Wraps an optional BankInfo in a Response subclass; it defaults to null when omitted.
 */
package com.cytaza.server.packet.store.response.store

import com.cytaza.server.packet.store.dto.BankInfo
import com.cytaza.server.packet.store.response.common.Response

data class AppStoreBaseResponse(
        var bankInfo: BankInfo? = null
): Response()
