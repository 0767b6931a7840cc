/*
 * Request holding the ids of printed orders; the setter keeps the caller's list itself, so later
 * changes to that list show through the getter.
 */
package com.cytaza.server.packet.store.request.fuel_order_management;

import com.cytaza.server.packet.store.request.common.Request;

import java.util.List;

/**
 * The orders that were printed, for markPrint.
 */
public class PrintedOrderListRequest extends Request {
    private List<Long> orderIdList;

    public List<Long> getOrderIdList() {
        return orderIdList;
    }

    public void setOrderIdList(List<Long> orderIdList) {
        this.orderIdList = orderIdList;
    }
}
