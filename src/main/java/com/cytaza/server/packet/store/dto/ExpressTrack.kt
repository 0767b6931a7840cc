/*
 * One tracking entry, a time text and its description, both optional.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class ExpressTrack(
    var time: String? = null,
    var desc: String? = null
) : Serializable
