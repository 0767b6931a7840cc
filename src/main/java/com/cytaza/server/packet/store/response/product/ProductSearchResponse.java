/*
 * Carries one page of product-search results as a list of ProductBase entries plus a total count,
 * on top of the shared Response fields. The list is kept non-null by both the constructor and
 * setList, while total may stay null.
 */
package com.cytaza.server.packet.store.response.product;

import com.cytaza.server.packet.store.dto.ProductBase;
import com.cytaza.server.packet.store.response.common.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ProductSearchResponse extends Response {

    private List<ProductBase> list;
    private Long total;

    /**
     * Passes mask 3, so both bits are set: list starts as a fresh empty ArrayList and total as
     * null.
     */
    public ProductSearchResponse() {
        this(null, null, 3, null);
    }

    public ProductSearchResponse(List<ProductBase> list,  Long total ) {
        super(null, null, 3, null);
        // Throws on a null list, so a caller of the mask constructor must either set bit 1 or pass
        // a real list.
        Intrinsics.checkNotNullParameter(list,  "list");
        this.list = list ;
        this.total = total ;
    }

    // Default-argument constructor: bit 1 of mask defaults list to an empty list, bit 2 defaults total to null
    public ProductSearchResponse(List list,  Long total , int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList(0) : list, (mask & 2) != 0 ? null : total);

    }

    public final List<ProductBase> getList() {
        return this.list;
    }

    public final Long getTotal() {
        return this.total;
    }

    public final void setList(List<ProductBase> list ) {
        Intrinsics.checkNotNullParameter(list,  "<set-?>");
        this.list = list ;
    }

    public final void setTotal(Long total ) {
        this.total = total ;
    }
}
