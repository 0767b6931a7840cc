/*
 * Request holding three nullable strings for ID card front, back and a license URL.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

data class PayOcrAuthRequest(
    var idCardFront: String? = null,
    var idCardBack: String? = null,
    var licenseUrl: String? = null,
) : Request()
