/*
 * Delivers an order detail response, or only a flag and message when there is no detail.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.order.OrderDetailResponse;

public interface OrderDetailCallback {
    void onOrderDetail(boolean success, String message, OrderDetailResponse res);
    void onOrderFailed(boolean success, String message);
}
