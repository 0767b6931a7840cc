/*
 * Returns one page of CarWasherErrorDto entries with a total, on top of Response. resList defaults
 * to an empty list and total to null, and the two are set on their own.
 */
package com.cytaza.server.packet.store.response.washer;

import com.cytaza.server.packet.store.dto.CarWasherErrorDto;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.ArrayList;
import java.util.List;

public class GetErrorListResponse extends Response {
    /**
     * The empty default keeps getResList from returning null when the setter is never called;
     * passing null to setResList still puts null back.
     */
    private List<CarWasherErrorDto> resList = new ArrayList<>(0);
    private Long total;

    public List<CarWasherErrorDto> getResList() {
        return this.resList;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setResList(List<CarWasherErrorDto> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
