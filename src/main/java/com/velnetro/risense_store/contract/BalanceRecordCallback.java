/*
 * Receives balance-change records as one response, with a success flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.membership.ModifyBalanceRecordResponse;

public interface BalanceRecordCallback {
    void onBalanceRecord(boolean success, String msg, ModifyBalanceRecordResponse rsp);
}
