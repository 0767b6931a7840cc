/*
 * Has the same shape as OrderDetailCallback, a detail method plus a flag-and-message method, under
 * different method names.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.order.OrderDetailResponse;

public interface OrderDetailCallback2 {
    void onOrderDetailLoaded(boolean success, String message, OrderDetailResponse orderDetailResponse);
    void onOrderNotFound(boolean success, String message);
}
