/*
 * Receives one page of work fuel data with a flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.v2.work.PageWorkFuelResponse;

public interface WorkFuelCallback {
    void onWorkFuelPage(boolean success, String msg, PageWorkFuelResponse rsp);
}
