/*
 * Carries one page of water order rows, with a Long total beside them, as a Response subtype;
 * resList stays null unless set.
 */
package com.cytaza.server.packet.store.bean.response

import com.cytaza.server.packet.store.response.common.Response

data class PageWaterOrderResponse(
    var total:Long,
    var resList:List<WaterOrderPageDTO>? = null
    ) : Response()
