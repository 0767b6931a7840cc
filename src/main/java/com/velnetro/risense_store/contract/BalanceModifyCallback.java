/*
 * Receives the outcome of a balance change: success flag, message and response.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.membership.ModifyBalanceResponse;

public interface BalanceModifyCallback {
    void onBalanceModified(boolean success, String msg, ModifyBalanceResponse rsp);
}
