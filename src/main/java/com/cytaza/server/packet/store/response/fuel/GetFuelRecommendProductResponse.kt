/*
 * Returns product recommendations related to fuel as a Response, with a flat product list and a
 * list of recommendation groups, both null until assigned.
 */
package com.cytaza.server.packet.store.response.fuel

import com.cytaza.server.packet.store.dto.FuelRecommendGroupDto
import com.cytaza.server.packet.store.dto.ProductListDto
import com.cytaza.server.packet.store.response.common.Response

data class GetFuelRecommendProductResponse(
    var recommendProduct: List<ProductListDto>? = null,
    var recommendGroupList: List<FuelRecommendGroupDto>? = null
) : Response()
