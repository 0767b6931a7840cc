/*
 * Basic staff profile where every field defaults to null; Java serialization of it succeeds only
 * if the role value is itself serializable.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.AppRoleType
import java.io.Serializable

data class StaffBase(
    var id: Long? = null,
    var nickName: String? = null,
    var avatar: String? = null,
    var bio: String? = null,
    var locking: Int? = null,
    var role: AppRoleType? = null,
    var phoneNum: String? = null
) : Serializable
