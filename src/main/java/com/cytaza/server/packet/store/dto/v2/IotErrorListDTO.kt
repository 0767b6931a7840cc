/*
 * Serializable holder for one IoT error record: device id, error time as text, gun name, error
 * reason and an integer handled flag, all nullable and null by default.
 */
package com.cytaza.server.packet.store.dto.v2

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all five fields.
 */
data class IotErrorListDTO(

        /**
         * iot
         */
        var iotId: Long? = null,

        /**
         * 错误时间
         */
        var createTime:String? = null,
        /**
         * 油枪名称
         */
        var name:String? = null,
        /**
         * 错误原因
         */
        var errorMessage:String? = null,
        /**
         * 是否已经处理
         */
        var hasDealt :Int? = null

) : Serializable {


}
