/*
 * Collects withdraw input: a reset, a name, an account, and a method chosen with a phone and SMS
 * code. A final call passes name, account, method and payment type together.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;
import com.cytaza.server.packet.store.constant.AppWithdrawMethod;

public interface WithdrawMethodListener extends ActivityExecutor {
    void onReset();
    void onNameEntered(String name);
    void onWithdrawMethodSelected(String phone, String smsCode, AppWithdrawMethod selectedMethod);
    void onAccountEntered(String account);
    /**
     * Passes the full set of details at once, while the single-value methods above pass one field
     * per call.
     */
    void onWithdrawMethodDetailed(String name, String account, AppWithdrawMethod appWithdrawMethod, String paymentType);
}
