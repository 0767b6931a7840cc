/*
 * Holds a required list of product ids and does not extend Request.
 */
package com.cytaza.server.packet.store.request.yyunion

data class YyAddProductV3Req(
        var productIdList: List<Long>
)
