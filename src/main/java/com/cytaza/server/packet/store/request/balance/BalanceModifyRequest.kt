/*
 * Wraps a non-null user id with no default, so a caller must always supply uid.
 */
package com.cytaza.server.packet.store.request.balance

import com.cytaza.server.packet.store.request.common.Request

data class BalanceModifyRequest(var uid: Long) : Request()
