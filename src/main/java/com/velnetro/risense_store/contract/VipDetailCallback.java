/*
 * Reports a Vip detail response, and separately the generic response from an update, each with a
 * flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.membership.VipDetailResponse;

public interface VipDetailCallback {
    void onVipDetail(boolean success, String msg, VipDetailResponse rsp);

    void onVipUpdated(boolean success, String msg, Response rsp);
}
