/*
 * Receives a list position, an int id and an AppOrderStatus when an order's status changes.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;
import com.cytaza.server.packet.store.constant.AppOrderStatus;

public interface OrderStatusListener extends ActivityExecutor {
    void onOrderStatusChanged(int position, int id, AppOrderStatus status);
}
