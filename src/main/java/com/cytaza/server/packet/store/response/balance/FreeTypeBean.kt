/*
 * Carries a free type's id, name and changeable selection flag as a Response.
 */
package com.cytaza.server.packet.store.response.balance

import com.cytaza.server.packet.store.response.common.Response

/**
 * Every field has a default, so the bean can be built with no arguments.
 */
data class FreeTypeBean(val typeId: Long? = null,
                        val freeTypeName: String?=null,
                        var selected:Boolean=false):Response()
