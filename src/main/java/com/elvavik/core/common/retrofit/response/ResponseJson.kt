package com.elvavik.core.common.retrofit.response

import androidx.annotation.Keep
import java.io.Serializable

/**网络基础类类
 * @property code Int 返回状态码
 * @property msg String 返回消息
 * @property data T
 * @constructor
 */
@Keep
data class ResponseJson<T>(
        var code: Int = -256,
        var msg: String,
        var data: T?
): Serializable
