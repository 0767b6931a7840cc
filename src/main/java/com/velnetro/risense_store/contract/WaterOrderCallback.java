/*
 * Delivers one page of water orders with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.bean.response.PageWaterOrderResponse;

public interface WaterOrderCallback  {
    void onWaterOrderPage(boolean success, String msg, PageWaterOrderResponse res);
}
