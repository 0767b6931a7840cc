/*
 * Receives a shop info response together with a success flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.payauth.ShopInfoResponse;

public interface ShopInfoCallback {
    void onShopInfo(boolean success, String msg, ShopInfoResponse rsp);
}
