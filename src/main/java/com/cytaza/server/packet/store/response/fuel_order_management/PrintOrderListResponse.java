/*
 * Carries one page of print-order detail rows and a total count, stored as plain fields on top of
 * the shared Response base.
 */
package com.cytaza.server.packet.store.response.fuel_order_management;

import com.cytaza.server.packet.store.dto.PrintOrderDetailBean;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class PrintOrderListResponse extends Response {

    private List<PrintOrderDetailBean> resList;
    /**
     * The total is kept apart from resList, and nothing here makes it match the size of the list.
     */
    private Integer total;

    public List<PrintOrderDetailBean> getResList() {
        return resList;
    }

    public Integer getTotal() {
        return total;
    }

    public void setResList(List<PrintOrderDetailBean> resList) {
        this.resList = resList;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
