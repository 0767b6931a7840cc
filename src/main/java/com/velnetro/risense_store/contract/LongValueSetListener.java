/*
 * Requests polling of one order, identified by a boxed Long id.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface LongValueSetListener extends ActivityExecutor {
    void pollOrder(Long orderId);
}
