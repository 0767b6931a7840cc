package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Adds a staff member: sends the SMS code, checks the SMS cooldown, and submits phone and code.
 */
public interface TaskListener extends ActivityExecutor {
    void sendAddStaffSmsCode(String phone);

    void checkSmsTimeout();

    void addStaff(String phone, String smsCode);
}
