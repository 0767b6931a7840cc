/*
 * Gets one BusinessFlowResponse together with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.businessflow.BusinessFlowResponse;

public interface BusinessFlowSingleCallback {
    void onBusinessFlow(boolean success,String message,BusinessFlowResponse res);
}
