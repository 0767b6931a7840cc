/*
 * Returns one page of VirtualCardDto entries with a total, on top of Response. The list starts out
 * empty rather than null, while total stays null until set.
 */
package com.cytaza.server.packet.store.response.virtual;

import com.cytaza.server.packet.store.dto.VirtualCardDto;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.ArrayList;
import java.util.List;

public class GetListPageResponse extends Response {
    /**
     * The empty list with zero initial capacity means a response built without setResList carries
     * an empty list and not null; setResList replaces it and accepts null.
     */
    private List<VirtualCardDto> resList = new ArrayList<>(0);
    private Long total;

    public List<VirtualCardDto> getResList() {
        return this.resList;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setResList(List<VirtualCardDto> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
