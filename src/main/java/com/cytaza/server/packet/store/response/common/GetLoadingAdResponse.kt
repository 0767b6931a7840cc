/*
 * Wraps a list of LoadingAdDto items, which starts as an empty list.
 */
package com.cytaza.server.packet.store.response.common

import com.cytaza.server.packet.store.dto.LoadingAdDto

data class GetLoadingAdResponse(
    var adList: List<LoadingAdDto> = ArrayList(0)
) : Response()
