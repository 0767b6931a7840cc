package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Both methods pass boxed Longs; only the count is a primitive int.
 */
public interface LongTripleListener extends ActivityExecutor {
    void onLongTriple(Long storeId1, Long storeId2, Long areaId);
    void onLongTripleWithCount(Long userId, Long storeId, int number);
}
