/*
 * Carries a store's name, contact number, type and location as mutable, serializable fields.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * Each field defaults to null.
 */
data class StoreAuthBean(var storeName: String? = null, var contactTel: String? = null, var storeType: Int? = null,
                         var region: String? = null, var address: String? = null, var longitude: Double? = null,
                         var latitude: Double? = null, var regionCode: String? = null) : Serializable
