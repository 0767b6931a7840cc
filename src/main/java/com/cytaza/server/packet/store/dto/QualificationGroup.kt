/*
 * Groups QualificationInfo entries with settlement fields and converts the whole group to and from
 * JSON through Gson.
 */
package com.cytaza.server.packet.store.dto

import com.google.gson.Gson

data class QualificationGroup(
        var qualificationInfoList: List<QualificationInfo>? = null,
        var settlementId : Int? = null,
        var settlementRuleInfo : String? = null,
        var isSelect : Boolean = false
) {
    fun toJsonString() : String{
        // A new Gson is built on every call, and by Gson's defaults null fields are left out.
        return Gson().toJson(this)
    }

    companion object {
        @JvmStatic
        fun parseJsonString(json : String) : QualificationGroup{
            // Gson throws JsonSyntaxException when the input is malformed.
            return Gson().fromJson(json, QualificationGroup::class.java)
        }
    }
}
