/*
 * Wraps a list of StaffBean entries on the Response base. Its toString hands off to the list,
 * which prints each bean through StaffBean.toString.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class StaffListResponse extends Response {

    private List<StaffBean> resList;

    public List<StaffBean> getResList() {
        return resList;
    }

    public void setResList(List<StaffBean> resList) {
        this.resList = resList;
    }

    @Override
    public String toString() {
        return "StaffListResponse{" +
                "resList=" + resList +
                '}';
    }
}
