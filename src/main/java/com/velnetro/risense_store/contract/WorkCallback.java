/*
 * Extends WorkFuelCallback with a check-work response, an off-work response, and a failure that
 * carries only a flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.work.CheckWorkResponse;
import com.cytaza.server.packet.store.response.work.OffWorkRes;

public interface WorkCallback extends WorkFuelCallback {
    void onCheckWork(boolean success, String errMsg, CheckWorkResponse res);
    void onOffWork(boolean success, String errMsg, OffWorkRes res);
    void onWorkFailed(boolean success, String message);
}
