/*
 * Carries a refresh signal that has no arguments.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface RefreshSignal extends ActivityExecutor {
    void onRefresh();
}
