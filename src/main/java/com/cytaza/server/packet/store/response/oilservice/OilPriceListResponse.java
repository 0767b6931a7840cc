package com.cytaza.server.packet.store.response.oilservice;

import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

public class OilPriceListResponse extends Response {

    private List<OilFuelBean> resList;

    public List<OilFuelBean> getResList() {
        return resList;
    }

    public void setResList(List<OilFuelBean> resList) {
        this.resList = resList;
    }
}
