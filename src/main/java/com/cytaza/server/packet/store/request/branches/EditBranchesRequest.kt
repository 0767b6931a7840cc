package com.cytaza.server.packet.store.request.branches

import com.cytaza.server.packet.store.request.common.Request

/**
 * @Description: Edit child stores
 */
data class EditBranchesRequest(
    var branchesId: Long? = null,
    var branchesName: String? = null,
    var branchesLogo: String? = null,
    var areaCode: Long? = null,
    var longitude: Double? = null,
    var latitude: Double? = null,
    var address: String? = null
) : Request() {
}
