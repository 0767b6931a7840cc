/*
 * Carries a member user's id, avatar, nickname, balance, phone and sex as mutable, serializable
 * fields.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.AppSex
import java.io.Serializable

/**
 * Every field defaults to null, and balance is held as a whole-number Long.
 */
data class StoreMemberShipUserInfo(var userId: Long? = null,
                                   var avatar: String? = null,
                                   var nickName: String? = null,
                                   var balance: Long? = null,
                                   var phoneNum: String? = null,
                                   var sex: AppSex? = null) : Serializable
