/*
 * Receives one changed String, whose parameter is named cardNo.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface StringChangeListener extends ActivityExecutor {
    void onStringChanged(String cardNo);
}
