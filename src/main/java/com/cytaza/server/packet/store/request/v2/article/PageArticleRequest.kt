/*
 * Extends PageRequest with one nullable keyWord string, null when no keyword is given.
 */
package com.cytaza.server.packet.store.request.v2.article

import com.cytaza.server.packet.store.request.common.PageRequest

data class PageArticleRequest(
    var keyWord: String? = null
) : PageRequest()
