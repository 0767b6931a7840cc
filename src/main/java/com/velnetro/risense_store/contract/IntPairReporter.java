/*
 * Reports a new page and page size as two primitive ints.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface IntPairReporter extends ActivityExecutor {
    void onIntPairUpdated(int page, int pageSize);
}
