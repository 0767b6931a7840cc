package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * 同步回调接口 - 用于处理同步操作回调
 */
public interface SyncCallback extends ActivityExecutor {

    /**
     * 同步
     */
    void onSync();
}
