package com.cytaza.server.packet.store.response.system;

import com.cytaza.server.packet.store.response.common.Response;

import java.util.List;

/**
 * The names of the express companies an order can be shipped with.
 */
public class SystemExpressCompanyResponse extends Response {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
