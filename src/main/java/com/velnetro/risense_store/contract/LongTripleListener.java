package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Both methods pass boxed Longs; only requestCode is a primitive int.
 */
public interface LongTripleListener extends ActivityExecutor {
    void loadFuelPage(Long storeId, Long staffId, Long gunId);
    void loadFuelPrice(Long fuelInputPrice, Long gunId, int requestCode);
}
