/*
 * Groups a shipment's state, carrier, tracking code and track entries; trackList defaults to an
 * empty list, not null.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.constant.AppExpressState
import java.io.Serializable

data class Express(
    var state: AppExpressState? = null,
    var company: String? = null,
    var expressCode: String? = null,
    var trackList: List<ExpressTrack> = ArrayList(0)
) : Serializable
