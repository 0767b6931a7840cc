/*
 * Delivers one page of fuel orders with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.fuel.FuelOrderPageResponse;

public interface FuelOrderPageCallback {
    void onFuelOrderPage(boolean success, String message, FuelOrderPageResponse res);
}
