/*
 * Delivers orders as a List of OrderBase with a success flag and a message.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.dto.OrderBase;

import java.util.List;

public interface OrderListCallback {
    void onOrderList(boolean success,String message,List<OrderBase> list);
}
