/*
 * Paged withdrawal-list request whose start and end times are nullable, while page and size are
 * required.
 */
package com.cytaza.server.packet.store.request.yyunion

import com.cytaza.server.packet.store.request.common.Request

data class YyGetWithdrawListReq(var startTime: Long?,
                                var endTime: Long?,
                                var page: Int,
                                var size: Int) : Request()
