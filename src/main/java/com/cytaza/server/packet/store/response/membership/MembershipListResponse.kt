/*
 * Carries member records with a total plus totalMembers and todayAddMembers counts, all nullable
 * and null until filled.
 */
package com.cytaza.server.packet.store.response.membership

import com.cytaza.server.packet.store.dto.StoreMemberShipUserInfo
import com.cytaza.server.packet.store.response.common.Response

data class MembershipListResponse(
        var resList: MutableList<StoreMemberShipUserInfo>? = null,
        var total: Long? = null,
        var totalMembers: Int? = null,
        var todayAddMembers: Int? = null,
) : Response()
