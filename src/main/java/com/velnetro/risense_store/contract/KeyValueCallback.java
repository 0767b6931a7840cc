/*
 * Extends ActivityExecutor and takes the old and new passwords for a change.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface KeyValueCallback extends ActivityExecutor {
    void changePassword(String oldPassword, String newPassword);
}
