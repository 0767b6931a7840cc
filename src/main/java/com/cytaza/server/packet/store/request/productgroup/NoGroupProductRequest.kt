/*
 * Paged request that extends PageRequest with one optional keyWord string, which defaults to null.
 */
package com.cytaza.server.packet.store.request.productgroup

import com.cytaza.server.packet.store.request.common.PageRequest

data class NoGroupProductRequest(var keyWord: String? = null) : PageRequest()
