/*
 * Returns a list of CarWasherProgramListDto entries on top of Response, with no total. Unlike the
 * other washer list responses, resList has no empty default and is null until set.
 */
package com.cytaza.server.packet.store.response.washer;

import com.cytaza.server.packet.store.dto.CarWasherProgramListDto;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class GetProgramListResponse extends Response {
    private List<CarWasherProgramListDto> resList;

    public List<CarWasherProgramListDto> getResList() {
        return this.resList;
    }

    public void setResList(List<CarWasherProgramListDto> resList) {
        this.resList = resList;
    }
}
