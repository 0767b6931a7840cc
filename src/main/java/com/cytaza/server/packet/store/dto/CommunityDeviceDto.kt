/*
 * Describes one community device and converts it to and from JSON with Gson, making a new Gson
 * instance on each call.
 */
package com.cytaza.server.packet.store.dto

import com.google.gson.Gson

data class CommunityDeviceDto(
    var deviceId: Long,
    var deviceName: String,
    var deviceTypeName: String,
    var address: String
) {
    /**
     * Gson writes the four properties under their Kotlin names.
     */
    fun toJsonString(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    companion object {
        @JvmStatic
        fun parseJsonString(json: String?): CommunityDeviceDto {
            val gson = Gson()
            return gson.fromJson(json, CommunityDeviceDto::class.java)
        }
    }
}
