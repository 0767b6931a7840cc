/*
 * Holds one account flow entry, with every field, including the amount and the date, kept as a
 * nullable String with no parsing.
 */
package com.cytaza.server.packet.store.dto

data class FlowInfo(var journalType: String? = null, //流水类型（消费/充值/退款）
                    var operation: String? = null, //操作类型（扣款/充值）
                    var flowNo: String? = null, //流水编号
                    var flowMoney: String? = null, //流水金额
                    var flowDate: String? = null //时间
)
