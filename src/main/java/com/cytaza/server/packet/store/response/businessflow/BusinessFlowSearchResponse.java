/*
 * Response payload with a total count of business-flow records and the list of those records. Both
 * fields are nullable and change only through the constructors or plain setters.
 */
package com.cytaza.server.packet.store.response.businessflow;

import com.cytaza.server.packet.store.response.common.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * 门店经营流水
 */
public final class BusinessFlowSearchResponse extends Response {
    /**
     * 流水总笔数
     */
    private Long total;
    /**
     * 经营流水数据
     */
    private List<BusinessFlowBean> resList;

    public BusinessFlowSearchResponse() {
        // Mask 3 sets both bits, so total and resList start null rather than as 0 or an empty
        // list. Callers must check for null before iterating.
        this(null, null, 3, null);
    }

    public BusinessFlowSearchResponse(Long total, List<BusinessFlowBean> resList) {
        this.total = total;
        this.resList = resList;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with null
    public BusinessFlowSearchResponse(Long total, List resList, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 nulls total while keeping the given list. The raw List parameter is
        // passed unchanged to the typed constructor.
        this((mask & 1) != 0 ? null : total, (mask & 2) != 0 ? null : resList);
    }

    public final List<BusinessFlowBean> getResList() {
        return this.resList;
    }

    public final Long getTotal() {
        return this.total;
    }

    public final void setResList(List<BusinessFlowBean> resList) {
        this.resList = resList;
    }

    public final void setTotal(Long total) {
        this.total = total;
    }
}
