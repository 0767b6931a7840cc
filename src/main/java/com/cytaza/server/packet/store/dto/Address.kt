/*
 * Serializable node with an id, a name and a pid; every field is nullable and defaults to null.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class Address(
    var id:Long? = null,
    var name:String? = null,
    var pid:Long? = null
) :Serializable
