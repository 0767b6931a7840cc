package com.cytaza.server.packet.store.request.fuel_order_management;

import com.cytaza.server.packet.store.request.common.PageRequest;

/**
 * One page of the fuel orders of the print console.
 */
public class PrintOrderListRequest extends PageRequest {
}
