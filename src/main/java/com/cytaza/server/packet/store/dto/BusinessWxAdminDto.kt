/*
 * Holds administrator contact details; manageType defaults to 1, other fields to null.
 */
package com.cytaza.server.packet.store.dto

data class BusinessWxAdminDto(
    var contactEmail: String? = null,
    var contactIdNumber: String? = null,
    var contactName: String? = null,
    var manageType: Int = 1,
    var mobilePhone: String? = null
)
