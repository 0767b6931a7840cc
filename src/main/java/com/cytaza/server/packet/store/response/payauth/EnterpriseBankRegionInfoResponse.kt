/*
 * Response payload that holds a nullable list of branch bank entries; it is null by default, not
 * empty.
 */
package com.cytaza.server.packet.store.response.payauth

import com.cytaza.server.packet.store.dto.BranchBankDto
import com.cytaza.server.packet.store.response.common.Response

data class EnterpriseBankRegionInfoResponse (
    var bankRegionsList: List<BranchBankDto>? = null
) : Response()
