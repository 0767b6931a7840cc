/*
 * Wraps a list of package entries. Each entry is itself an OilPackageResponse, so it also carries
 * the Response base fields.
 */
package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class OilPackageListResponse extends Response {

    private List<OilPackageResponse> resList;

    public List<OilPackageResponse> getResList() {
        return resList;
    }

    public void setResList(List<OilPackageResponse> resList) {
        this.resList = resList;
    }
}
