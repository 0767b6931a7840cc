package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Extends ActivityExecutor, so implementers must also provide that interface's methods.
 */
public interface RangeCallback extends ActivityExecutor {
    /**
     * Page number and page size are plain ints, passed on without a range check.
     */
    void loadBackOrders(int page, int pageSize);
}
