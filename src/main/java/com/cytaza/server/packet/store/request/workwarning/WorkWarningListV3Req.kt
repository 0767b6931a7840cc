/*
 * Request subclass holding only a nullable timestamp, which is null unless set.
 */
package com.cytaza.server.packet.store.request.workwarning

import com.cytaza.server.packet.store.request.common.Request

data class WorkWarningListV3Req(
    var timeStamp: Long? = null
) : Request()
