/*
 * Returns one page of CarWashOrderDto entries with a total, on top of Response. resList begins as
 * an empty list and total as null, and nothing here ties the total to the list length.
 */
package com.cytaza.server.packet.store.response.washer;

import com.cytaza.server.packet.store.dto.CarWashOrderDto;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.ArrayList;
import java.util.List;

public class WashOrderPageResponse extends Response {
    /**
     * Defaulting to an empty list spares callers a null check when no rows were set; a later
     * setResList(null) undoes that.
     */
    private List<CarWashOrderDto> resList = new ArrayList<>(0);
    private Long total;

    public List<CarWashOrderDto> getResList() {
        return this.resList;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setResList(List<CarWashOrderDto> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
