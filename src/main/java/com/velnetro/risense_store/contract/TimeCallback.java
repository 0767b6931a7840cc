package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Extends ActivityExecutor. flowId is a primitive long and is never null.
 */
public interface TimeCallback extends ActivityExecutor {
    void loadFlowDetail(long flowId);

    /**
     * Order type and keyword arrive as strings, page and page size as ints.
     */
    void searchFlows(String orderType, String keyword, int page, int pageSize);
}
