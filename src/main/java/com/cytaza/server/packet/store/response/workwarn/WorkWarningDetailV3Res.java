/*
 * Response that holds a single list of warning detail entries; the list stays null until set.
 */
package com.cytaza.server.packet.store.response.workwarn;

import com.cytaza.server.packet.store.dto.WarningDetailInfo;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class WorkWarningDetailV3Res extends Response {
    /**
     * The getter returns the stored list itself, not a copy.
     */
    private List<WarningDetailInfo> resList;

    public List<WarningDetailInfo> getResList() {
        return resList;
    }

    public void setResList(List<WarningDetailInfo> resList) {
        this.resList = resList;
    }
}
