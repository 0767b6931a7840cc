/*
 * Delivers a staff list, or a generic Response acknowledgement, each with a success flag and a
 * message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.StaffListResponse;

public interface StaffCallback {
    void onStaffListLoaded(boolean success, String message, StaffListResponse response);
    void onStaffAck(boolean success, String message, Response response);
}
