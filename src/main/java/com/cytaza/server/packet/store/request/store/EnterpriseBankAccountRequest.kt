/*
 * Request holding a single nullable account string, null by default.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

data class EnterpriseBankAccountRequest(
    var enterpriseBankAccount: String? = null,
) : Request()
