/*
 * Reports an SMS timeout check, an SMS sent, or an SMS failure. Its methods match
 * SmsTimeoutCallback's signatures exactly, so one implementation satisfies both.
 */
package com.velnetro.risense_store.contract;

import com.cytaza.server.packet.store.response.common.CheckSmsTimeoutResponse;

public interface SmsCheckCallback {
    void onSmsTimeoutChecked(boolean success, String message, CheckSmsTimeoutResponse timeoutResponse);
    void onSmsSent(boolean success, String message);
    void onSmsFailed(boolean success, String message);
}
