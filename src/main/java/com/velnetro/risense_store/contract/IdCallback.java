package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Extends ActivityExecutor. Every parameter is boxed and may be null.
 */
public interface IdCallback extends ActivityExecutor {
    void loadBackOrderInfo(Long backOrderId);

    void operateBackOrderReceive(Long backOrderId, Integer agree, Long backAmount, Long backPoint);

    void operateBackOrder(Long backOrderId, Integer agree, Long backAmount, Long backPoint);
}
