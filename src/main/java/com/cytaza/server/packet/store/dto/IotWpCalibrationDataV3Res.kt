/*
 * Extends Response with two integer lists, each defaulting to an empty mutable list.
 */
package com.cytaza.server.packet.store.dto

import com.cytaza.server.packet.store.response.common.Response

data class IotWpCalibrationDataV3Res(
    var waterOutLetList: List<Int>? = mutableListOf(),
    var waterQuantityList: List<Int>? = mutableListOf()
) : Response()
