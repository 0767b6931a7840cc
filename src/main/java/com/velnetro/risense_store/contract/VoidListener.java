/*
 * Carries a trigger signal that has no arguments.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface VoidListener extends ActivityExecutor {
    void onTriggered();
}
