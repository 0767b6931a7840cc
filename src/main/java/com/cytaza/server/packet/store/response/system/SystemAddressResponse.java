/*
 * Response payload that pairs an areaVer string with a list of Address entries; nothing in this
 * class links the two values or checks them.
 */
package com.cytaza.server.packet.store.response.system;

import com.cytaza.server.packet.store.dto.Address;
import com.cytaza.server.packet.store.response.common.Response;

import java.util.ArrayList;
import java.util.List;

public class SystemAddressResponse extends Response {

    private String areaVer;

    /**
     * Starts as an empty list, so getList is non-null until setList replaces it, possibly with
     * null.
     */
    private List<Address> list = new ArrayList<>(0);


    public String getAreaVer() {
        return areaVer;
    }


    public List<Address> getList() {
        return list;
    }



    public void setAreaVer(String areaVer) {
        this.areaVer = areaVer;
    }



    public void setList(List<Address> list) {
        this.list = list;
    }


}
