/*
 * Delivers the result of polling an order with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.PollIngOrderResponse;

public interface PollingOrderCallback {
    void onPollingOrder(boolean success, String message, PollIngOrderResponse orderResponse);
}
