/*
 * Holds a recipient's name, phone and address, all optional and serializable.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class Consignee(
    var name: String? = null,
    var phone: String? = null,
    var address: String? = null
) : Serializable
