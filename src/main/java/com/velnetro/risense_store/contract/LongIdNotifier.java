/*
 * Receives a changed id as a boxed Long, which can be null.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface LongIdNotifier extends ActivityExecutor {
    void onLongIdChanged(Long id);
}
