/*
 * Pairs a nullable total with resList, a list of ProductBackListDto that starts empty. The list
 * reference is final, so only its contents can change, and the class declares no accessors.
 */
package com.cytaza.server.packet.store.response.productback;

import com.cytaza.server.packet.store.dto.ProductBackListDto;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.ArrayList;
import java.util.List;

public final class GetBackOrderListResponse extends Response {
    private Long total;
    private final List<ProductBackListDto> resList = new ArrayList<ProductBackListDto>(0);

    public GetBackOrderListResponse() {
        super(null, null, 3, null);
    }
}
