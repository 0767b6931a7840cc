/*
 * Serializable message record with sender and receiver ids, type, content, channel, time fields,
 * unique id, sensitive-word check type and source.
 */
package com.cytaza.server.packet.store.dto

import java.io.Serializable

/**
 * Every field defaults to null; sensitiveType is the only non-String field.
 */
data class MessageRecordDto(
    /**
     * 发送方id
     */
    var fromUserId: String? = null,
    /**
     * 接收方id
     */

    var toUserId: String? = null,
    /**
     * 消息类型标志
     */
    var objectName: String? = null,
    /**
     * 消息内容
     */
    var content: String? = null,
    /**
     * 频道类型
     */
    var channelType: String? = null,
    var msgTimestamp: String? = null,
    /**
     * 消息时间
     */
    var msgTime: String? = null,
    /**
     * 唯一id
     */
    var msgUID: String? = null,

    /**
     * 敏感词检测类型
     */
    var sensitiveType: Int? = null,
    var source: String? = null
):Serializable
