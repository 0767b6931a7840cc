/*
 * Returns a list of OilGunBean gun entries together with a staff display name, both as plain
 * fields on the Response base.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class OilGunListResponse extends Response {

    private String staffShowName;
    private List<OilGunBean> resList;

    public List<OilGunBean> getResList() {
        return resList;
    }

    public String getStaffShowName() {
        return staffShowName;
    }

    public void setResList(List<OilGunBean> resList) {
        this.resList = resList;
    }

    public void setStaffShowName(String staffShowName) {
        this.staffShowName = staffShowName;
    }
}
