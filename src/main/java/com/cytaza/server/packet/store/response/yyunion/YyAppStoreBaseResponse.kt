/*
 * Response holding one optional YyBankInfo, left null unless assigned later.
 */
package com.cytaza.server.packet.store.response.yyunion

import com.cytaza.server.packet.store.response.common.Response

data class YyAppStoreBaseResponse(
    var bankInfo: YyBankInfo? = null
) : Response()
