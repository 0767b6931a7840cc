/*
 * Delivers one page of wash orders with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.washer.WashOrderPageResponse;

public interface WashOrderCallback {
    void onWashOrderPage(boolean success, String msg, WashOrderPageResponse res);
}
