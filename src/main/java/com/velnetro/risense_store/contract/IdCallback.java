package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Extends ActivityExecutor. Every id parameter, and shopType, is boxed and may be null.
 */
public interface IdCallback extends ActivityExecutor {
    void onIdSelected(Long storeId);

    void onIdsUpdated(Long shopId, Integer shopType, Long storeId, Long terminalId);

    void onIdsSaved(Long shopId, Integer shopType, Long storeId, Long terminalId);
}
