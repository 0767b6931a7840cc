/*
 * Receives one boxed Long value; its parameter is named userId.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface LongValueListener extends ActivityExecutor {
    void onLongValue(Long userId);
}
