/*
 * Holds a keyword filter for a paged community list query built on PageRequest, and converts it to
 * and from JSON with Gson.
 */
package com.cytaza.server.packet.store.request.community_management

import com.cytaza.server.packet.store.request.common.PageRequest
import com.google.gson.Gson

/**
 * 小区列表分页查询请求
 */
data class CommunityListRequest(
        var filterKey: String
) : PageRequest() {

    /**
     * Gson writes the paging fields inherited from PageRequest together with filterKey.
     */
    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    companion object {
        @JvmStatic
        fun parseJsonString(json: String?) : CommunityListRequest {
            return Gson().fromJson(json, CommunityListRequest::class.java)
        }
    }
}
