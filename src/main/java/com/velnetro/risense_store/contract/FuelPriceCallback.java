package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.v2.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.store.response.v2.fuel.FuelPageResponse;

public interface FuelPriceCallback {
    /**
     * Also passes an int posi alongside the price response.
     */
    void onFuelPrice(boolean success, String msg, FuelPagePriceResponse res, int posi);
    void onFuelPage(boolean success, String message, FuelPageResponse res);
}
