/*
 * Wraps a single nullable branch id in a Request, null unless set.
 */
package com.cytaza.server.packet.store.request.branches

import com.cytaza.server.packet.store.request.common.Request

data class BranchesRequest(var branchesId: Long? = null) : Request()
