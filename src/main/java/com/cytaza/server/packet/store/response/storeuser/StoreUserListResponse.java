/*
 * Response payload that carries a list of StaffBase entries on top of whatever Response itself
 * holds; callers fill it through setList.
 */
package com.cytaza.server.packet.store.response.storeuser;

import com.cytaza.server.packet.store.dto.StaffBase;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.ArrayList;
import java.util.List;

public class StoreUserListResponse extends Response {

    /**
     * Starts as an empty list, so getList returns non-null until setList runs; setList stores
     * whatever it is given, null included.
     */
    private List<StaffBase> list = new ArrayList<>(0);

    public List<StaffBase> getList() {
        return list;
    }

    public void setList(List<StaffBase> list) {
        this.list = list;
    }


}
