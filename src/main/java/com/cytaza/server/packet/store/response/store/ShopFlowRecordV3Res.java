/*
 * Holds a store's flow records as a list of FlowInfo plus a separate Long total. The two are set
 * independently, so nothing here keeps total equal to the list size.
 */
package com.cytaza.server.packet.store.response.store;

import com.cytaza.server.packet.store.dto.FlowInfo;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

/**
 * 查询店铺流水
 */
public final class ShopFlowRecordV3Res extends Response {

    private List<FlowInfo> resList;

    private Long total;

    public final List<FlowInfo> getResList() {
        return this.resList;
    }

    public final Long getTotal() {
        return this.total;
    }

    public final void setResList(List<FlowInfo> resList) {
        this.resList = resList;
    }

    public final void setTotal(Long total) {
        this.total = total;
    }
}
