/*
 * Wraps a single list of OrderItemBean entries on top of Response. Unlike the paged responses, it
 * has no total field, so a caller gets only the rows themselves, and the list is null until set.
 */
package com.cytaza.server.packet.store.response.v2.pos;

import com.cytaza.server.packet.store.dto.v2.OrderItemBean;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class PagePosOrderResponse extends Response {
    private List<OrderItemBean> orderPrintBeanList;

    public List<OrderItemBean> getOrderPrintBeanList() {
        return this.orderPrintBeanList;
    }

    public void setOrderPrintBeanList(List<OrderItemBean> orderPrintBeanList) {
        this.orderPrintBeanList = orderPrintBeanList;
    }
}
