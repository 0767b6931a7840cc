/*
 * Returns one optional bank name as a Response, null unless set.
 */
package com.cytaza.server.packet.store.response.store

import com.cytaza.server.packet.store.response.common.Response

data class BankNameResponse(
        var bankName: String? = null
): Response()
