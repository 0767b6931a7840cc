/*
 * Holds one nullable area version string, null by default, on top of Request.
 */
package com.cytaza.server.packet.store.request.system

import com.cytaza.server.packet.store.request.common.Request

data class GetAddressRequest(

    /**
     * 区域版本
     */
    var areaVer: String?=null
):Request()
