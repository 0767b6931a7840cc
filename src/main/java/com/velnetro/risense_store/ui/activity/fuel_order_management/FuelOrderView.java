/*
 * Receives the presenter's results. Each method gets a success flag, an error message, and the
 * response or the request arguments that were passed back.
 */
package com.velnetro.risense_store.ui.activity.fuel_order_management;

import com.cytaza.server.packet.store.response.fuel_order_management.CheckHasLockedResponse;
import com.cytaza.server.packet.store.response.fuel_order_management.PrintOrderListResponse;

import java.util.List;

public interface FuelOrderView{

    void onLockChecked(boolean success, String error, CheckHasLockedResponse data);

    void onPrintOrdersLoaded(boolean success, String error, PrintOrderListResponse response);

    void onOrdersUpdated(boolean loacated,String error,List<Long> orders,boolean isOpen);

    void onStatusUpdated(boolean success,String error,boolean isOpen);
}
