/*
 * Asks for a staff password change and takes a boxed Long user id.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface IdStringChangeListener extends ActivityExecutor {
    void changeStaffPassword(Long userId, String newPassword);
}
