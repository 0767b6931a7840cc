/*
 * Carries one community's location, size and descriptive fields, and converts itself to and from
 * JSON with Gson; parseJsonString reads back the text that toJsonString produces.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.response.common.Response
import com.google.gson.Gson

data class CommunityItemDto(
    var communityId: Long? = null,
    var communityName: String? = null,
    var longitude: Double? = null,
    var latitude: Double? = null,
    var address: String? = null,
    var householdsNum: Int? = null,
    var peopleNum: Int? = null,
    var communityRegionCode: Int? = null,//小区编码
    var communityPortrait: String? = null,//封面
    var communityMemberNum: Int? = null,//成员
    var communityDeviceNum: Int? = null,//设备
    var communityRemarks: String? = null,//备注
) : Response() {

    /**
     * Default Gson leaves out null fields, so unset properties are absent from the output rather
     * than written as null.
     */
    fun toJsonString(): String = Gson().toJson(this)

    companion object {
        @JvmStatic
        fun parseJsonString(json: String): CommunityItemDto =
            Gson().fromJson(json, CommunityItemDto::class.java)
    }
}
