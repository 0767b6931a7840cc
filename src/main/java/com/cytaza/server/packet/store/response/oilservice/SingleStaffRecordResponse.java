/*
 * Returns one page of detail records for a single staff member, together with a total count that
 * is stored apart from the list.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class SingleStaffRecordResponse extends Response {

    private List<StaffRecordDetailResponse> resList;
    /**
     * Nothing here ties total to the size of resList. The total can count records beyond the page
     * that was returned.
     */
    private Integer total;

    public List<StaffRecordDetailResponse> getResList() {
        return resList;
    }

    public Integer getTotal() {
        return total;
    }

    public void setResList(List<StaffRecordDetailResponse> resList) {
        this.resList = resList;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
