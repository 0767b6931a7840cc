/*
 * Declares the same three SMS methods as SmsCheckCallback, with the same parameter types.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.CheckSmsTimeoutResponse;

public interface SmsTimeoutCallback {
    void onSmsTimeoutChecked(boolean success,String message,CheckSmsTimeoutResponse res);
    void onSmsSent(boolean success,String message);
    void onSmsFailed(boolean success,String message);
}
