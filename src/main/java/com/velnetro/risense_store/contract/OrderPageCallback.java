/*
 * Delivers one page of orders with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.order.OrderPageResponse;

public interface OrderPageCallback {
    void onOrderPage(boolean success,String message,OrderPageResponse res);
}
