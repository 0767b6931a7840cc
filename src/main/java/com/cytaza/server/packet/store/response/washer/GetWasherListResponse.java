/*
 * Returns one page of CarWasherListDto entries with a total, on top of Response. The list defaults
 * to empty while total stays null; the producer sets each one on its own.
 */
package com.cytaza.server.packet.store.response.washer;

import com.cytaza.server.packet.store.dto.CarWasherListDto;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.ArrayList;
import java.util.List;

public class GetWasherListResponse extends Response {
    /**
     * The empty default means a response sent without setResList gives an empty list instead of
     * null; setResList may still replace it with null.
     */
    private List<CarWasherListDto> resList = new ArrayList<>(0);
    private Long total;

    public List<CarWasherListDto> getResList() {
        return this.resList;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setResList(List<CarWasherListDto> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
