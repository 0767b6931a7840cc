/*
 * Receives one recharge page response with its success flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.membership.GetRechargePageResponse;

public interface RechargePageCallback {
    void onRechargePage(boolean success, String msg, GetRechargePageResponse rsp);
}
