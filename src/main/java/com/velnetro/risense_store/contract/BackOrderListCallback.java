/*
 * Receives a back-order list response together with a success flag and message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.v2.back.GetBackOrderListV2Response;

public interface BackOrderListCallback {

    void onBackOrderList(boolean success, String msg, GetBackOrderListV2Response rsp);
}
