/*
 * Holds a store's editable base info: logo path, summary and area code, each nullable and null
 * unless set.
 */
package com.cytaza.server.packet.store.request.store

import com.cytaza.server.packet.store.request.common.Request

data class StoreUpdateBaseInfoRequest(

        /**
         * Logo路径
         */
        var storeLogo: String? = null,

        /**
         * 简介
         */
        var summary: String? = null,
        /**
         * 区域编码
         */
        var areaCode: Long? = null,
) : Request()
