/*
 * Holds count, mode and times values and converts them to and from JSON with Gson.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.response.common.Response
import com.google.gson.Gson

/**
 * 获取远程参数
 */
data class GetRemoteParamResponse(
    val count: Int? = null,
    val mode: Int? = null,
    val times: Float? = null
) : Response() {
    /**
     * Reads only the argument and returns a new object, not this one; malformed JSON makes Gson
     * throw.
     */
    fun parseJsonString(jsonstring: String): GetRemoteParamResponse {
        val gson = Gson()
        return gson.fromJson(jsonstring, GetRemoteParamResponse::class.java)
    }

    fun toJsonString():String {
        val gson = Gson()
        return gson.toJson(this)
    }


}
