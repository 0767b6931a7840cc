/*
 * Extends PageRequest with one nullable work id, null unless the caller sets it.
 */
package com.cytaza.server.packet.store.request.v2.work

import com.cytaza.server.packet.store.request.common.PageRequest

data class PageOneWorkRequest(
    var workId: Long? = null
) : PageRequest()
