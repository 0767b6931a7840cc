/*
 * Names one work warning by a nullable id, which is null unless set.
 */
package com.cytaza.server.packet.store.request.workwarning

import com.cytaza.server.packet.store.request.common.Request

data class WorkWarningDetailV3Req(
    var warningId: Long? = null
) : Request()
