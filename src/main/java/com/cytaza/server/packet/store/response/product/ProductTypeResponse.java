/*
 * Holds a list of ProductType entries together with an optional version string, typeVer, as a
 * reply built on the shared Response fields. Neither the constructors nor setList let the list
 * become null, while typeVer may be null.
 */
package com.cytaza.server.packet.store.response.product;

import com.cytaza.server.packet.store.dto.ProductType;
import com.cytaza.server.packet.store.response.common.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ProductTypeResponse extends Response {

    private List<ProductType> list;
    private String typeVer;

    /**
     * Mask 3 sets both bits, giving an empty list and a null typeVer.
     */
    public ProductTypeResponse() {
        this(null, null, 3, null);
    }

    public ProductTypeResponse(List<ProductType> list , String typeVer) {
        super(null, null, 3, null);
        // Throws on a null list; if bit 1 is clear in the four-argument constructor, a null list
        // reaches this check and fails.
        Intrinsics.checkNotNullParameter(list,  "list");
        this.list = list ;
        this.typeVer = typeVer;
    }

    // Default-argument constructor: bit 1 of mask defaults list to an empty list, bit 2 defaults typeVer to null
    public ProductTypeResponse(List list, String typeVer, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList(0) : list, (mask & 2) != 0 ? null : typeVer);
    }

    public final List<ProductType> getList() {
        return this.list;
    }

    public final String getTypeVer() {
        return this.typeVer;
    }

    public final void setList(List<ProductType> list ) {
        Intrinsics.checkNotNullParameter(list,  "<set-?>");
        this.list = list ;
    }

    public final void setTypeVer(String typeVer ) {
        this.typeVer = typeVer ;
    }
}
