package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.OilGunListResponse;
import com.cytaza.server.packet.store.response.oilservice.StaffListResponse;

public interface OilGunCallback {
    void onOilGunList(boolean success, String msg, OilGunListResponse result);
    /**
     * Unlike the other two methods, this one also passes the requested staff status with the list.
     */
    void onStaffList(boolean success, String msg, StaffListResponse result, int status);
    void onOilGunAck(boolean success, String msg, Response result);
}
