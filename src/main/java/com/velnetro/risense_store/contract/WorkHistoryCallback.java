/*
 * Receives a work history list response with a flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.v2.work.ListHistoryResponse;

public interface WorkHistoryCallback {
    void onWorkHistoryResult(boolean success, String msg, ListHistoryResponse rsp);
}
