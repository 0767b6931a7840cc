/*
 * Carries one nullable Long, ipTime, which stays null when not set.
 */
package com.cytaza.server.packet.store.response.common

data class CheckSmsTimeoutResponse(
        var ipTime: Long? = null)
    : Response()
