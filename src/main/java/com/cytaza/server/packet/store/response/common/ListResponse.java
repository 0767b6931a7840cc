/*
 * Generic response payload that pairs a list of any element type with a primitive long total.
 */
package com.cytaza.server.packet.store.response.common;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public class ListResponse<T> extends Response {
    /**
     * 列表
     */
    private List<T> resList;
    /**
     * 总数
     */
    private long total;

    public ListResponse() {
        // Mask 3 gives a null list and a total of 0. Because total is primitive it can never be
        // null, unlike the list.
        this(null, 0, 3, null);
    }

    public ListResponse(List<T> resList, long total) {
        this.resList = resList;
        this.total = total;
    }

    // Default-argument constructor: set bits in mask select a null list / zero total
    public ListResponse(List resList, long total, int mask, DefaultConstructorMarker marker) {
        // Bit 2 substitutes 0 instead of null because total is a long, not a boxed Long.
        this((mask & 1) != 0 ? null : resList, (mask & 2) != 0 ? 0 : total);
    }

    public final List<T> getResList() {
        return this.resList;
    }

    public final long getTotal() {
        return this.total;
    }

    public final void setResList(List<T> resList) {
        this.resList = resList;
    }

    public final void setTotal(long total) {
        this.total = total;
    }
}
