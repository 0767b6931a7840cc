/*
 * Holds optional contact and platform permission text, each nullable and null by default.
 */
package com.cytaza.server.packet.store.response.common

data class AppBaseInfoResponse(
    var managePhone: String? = null,
    var androidPermissionDescription: String? = null,
    var iosPermissionDescription: String? = null
)
    : Response()
