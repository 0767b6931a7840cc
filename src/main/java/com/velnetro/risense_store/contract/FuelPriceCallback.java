package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.v2.fuel.FuelPagePriceResponse;
import com.cytaza.server.packet.store.response.v2.fuel.FuelPageResponse;

public interface FuelPriceCallback {
    /**
     * Also passes back the int requestCode given with the price request.
     */
    void onFuelPrice(boolean success, String msg, FuelPagePriceResponse res, int requestCode);
    void onFuelPage(boolean success, String message, FuelPageResponse res);
}
