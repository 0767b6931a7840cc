/*
 * Paging query made of a status string and an owner filter that select records, plus page and size
 * that pick the slice. All four are nullable boxed values with plain accessors.
 */
package com.cytaza.server.packet.store.request.v2.pos;

public class PagePosOrderRequest {

    private String orderStatus;

    private String ownerFilter;

    /**
     * Page and size are boxed Integers, so null means the value was never set. No range or sign is
     * enforced on them here.
     */
    private Integer page;

    private Integer size;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOwnerFilter() {
        return ownerFilter;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getSize() {
        return size;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOwnerFilter(String ownerFilter) {
        this.ownerFilter = ownerFilter;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
