/*
 * Requests washers a page at a time, given an int page number and an int page size.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface IntPairListener extends ActivityExecutor {
    void loadWashers(int page, int pageSize);
}
