/*
 * Request payload with a nullable filter key and required page and size integers.
 */
package com.cytaza.server.packet.store.request.entitycard

import com.cytaza.server.packet.store.request.common.Request

data class ManagePhysicalCardListV3Req(var filterKey: String?, var page: Int, var size: Int) :
    Request()
