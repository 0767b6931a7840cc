/*
 * Checks an SMS code for a phone, sends a forgot-password code, and checks the SMS timeout, which
 * takes no arguments.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface StringPairListener extends ActivityExecutor {
    void checkSmsCode(String phone, String smsCode);
    void sendForgotSmsCode(String phone);
    void checkSmsTimeout();
}
