/*
 * Returns one page of IotListDTO rows with a total, on top of Response. Both fields start null,
 * and total is set on its own, so it may differ from the number of rows in resList.
 */
package com.cytaza.server.packet.store.response.v2.iot;

import com.cytaza.server.packet.store.dto.v2.IotListDTO;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class IotPageV2Response extends Response {
    private List<IotListDTO> resList;
    private Long total;

    public List<IotListDTO> getResList() {
        return this.resList;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setResList(List<IotListDTO> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
