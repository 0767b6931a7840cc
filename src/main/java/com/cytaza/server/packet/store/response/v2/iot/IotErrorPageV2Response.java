/*
 * Carries one page of error rows, as IotErrorListDTO entries, plus a total on top of Response.
 * Both fields start null, and total is set apart from resList, so nothing ties it to the list
 * size.
 */
package com.cytaza.server.packet.store.response.v2.iot;

import com.cytaza.server.packet.store.dto.v2.IotErrorListDTO;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class IotErrorPageV2Response extends Response {
    private List<IotErrorListDTO> resList;
    private Long total;

    public List<IotErrorListDTO> getResList() {
        return this.resList;
    }

    public Long getTotal() {
        return this.total;
    }

    public void setResList(List<IotErrorListDTO> resList) {
        this.resList = resList;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
