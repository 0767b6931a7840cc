/*
 * Returns a list of WorkHistoryDTO entries on top of Response, with no total or paging count. The
 * list is null until setResData runs.
 */
package com.cytaza.server.packet.store.response.v2.work;

import com.cytaza.server.packet.store.dto.v2.WorkHistoryDTO;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class ListHistoryResponse extends Response {
    private List<WorkHistoryDTO> resData;

    public List<WorkHistoryDTO> getResData() {
        return this.resData;
    }

    public void setResData(List<WorkHistoryDTO> resData) {
        this.resData = resData;
    }
}
