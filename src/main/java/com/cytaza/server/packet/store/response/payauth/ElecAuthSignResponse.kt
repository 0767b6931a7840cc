/*
 * Response payload that carries one nullable signing URL, which stays null until set.
 */
package com.cytaza.server.packet.store.response.payauth

import com.cytaza.server.packet.store.response.common.Response

data class ElecAuthSignResponse (
    var elecAuthSignUrl: String? = null
): Response()
