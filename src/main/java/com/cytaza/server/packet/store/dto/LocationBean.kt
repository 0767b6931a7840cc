package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * Position of a place; distance is filled in by the app from the user's own location.
 */
open class LocationBean(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var distance: Float? = null
) : Serializable
