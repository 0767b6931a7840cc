/*
 * Holds one community id for an info query and converts it to and from JSON with Gson, creating a
 * new Gson instance on each call.
 */
package com.cytaza.server.packet.store.request.community_management

import com.cytaza.server.packet.store.request.common.Request
import com.google.gson.Gson

/**
 * 小区信息查询请求
 */
data class CommunityInfoRequest(
    /**
     * 小区id
     */
    var communityId: Long
) : Request() {

    /**
     * Gson also writes any fields inherited from Request.
     */
    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    companion object {
        @JvmStatic
        fun parseJsonString(json: String?) : CommunityInfoRequest {
            return Gson().fromJson(json, CommunityInfoRequest::class.java)
        }
    }

}
