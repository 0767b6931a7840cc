/*
 * Holds the details of one file upload as a Serializable value; every field is nullable and
 * defaults to null.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

data class Upload(
        /** 上传信息  */
        var upUrl: String? = null,
        /** 文件链接  */
        var dlUrl: String? = null,
        /** 限大小  */
        var size: Int? = null,
        /** 有效时间  */
        var timeout: Int? = null,
        /** 文件类型  */
        var type: String? = null
) : Serializable
