/*
 * Reports a withdraw binding through five methods. Started, cancelled and rejected carry only a
 * flag and a message, while the result and about methods also carry a BindWithdrawResponse or a
 * StoreWithdrawBindAboutResponse.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.store.BindWithdrawResponse;
import com.cytaza.server.packet.store.response.store.StoreWithdrawBindAboutResponse;

public interface StoreWithdrawBindCallback {
    void onBindStarted(boolean success, String message);
    void onBindResult(boolean success, String message, BindWithdrawResponse res);
    void onBindCancelled(boolean success, String message);
    void onBindRejected(boolean success, String message);
    void onBindAbout(boolean success, String message, StoreWithdrawBindAboutResponse res);
}
