/*
 * Signals that a boxed Long id was set, or that it was cleared.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface LongIdPairListener extends ActivityExecutor {
    void onIdSet(Long id);

    void onIdCleared(Long id);
}
