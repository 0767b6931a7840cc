package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Shares onTextEntered(String) with StringPairListener, so one method can satisfy both.
 */
public interface StringEntryListener extends ActivityExecutor {
    void onTextEntered(String text);

    void onTextCleared(String text);
}
