/*
 * Reports oil gun results: one gun, a gun list, and two separate methods that both carry a generic
 * response.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.Response;
import com.cytaza.server.packet.store.response.oilservice.GetOilGunResponse;
import com.cytaza.server.packet.store.response.oilservice.OilGunListResponse;

public interface OilGunCallback2 {

    /**
     * Shares its exact signature with onOilGunResult below, so the two can only be told apart by
     * which method is invoked.
     */
    void onOilGunAction(boolean success, String msg, Response rsp);

    void onOilGun(boolean success, String msg, GetOilGunResponse rsp);

    void onOilGunList(boolean success, String msg, OilGunListResponse rsp);

    void onOilGunResult(boolean success, String msg, Response rsp);
}
