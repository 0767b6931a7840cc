/*
 * Carries paging input as a Request, with every field nullable and null by default.
 */
package com.cytaza.server.packet.store.request

import com.cytaza.server.packet.store.request.common.Request

data class PageDataBeanRequest(var page: Int? = null, var size: Int? = null, var requestType: Int? = null) : Request()
