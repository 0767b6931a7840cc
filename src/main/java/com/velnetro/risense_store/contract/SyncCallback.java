package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * 物流公司请求接口
 */
public interface SyncCallback extends ActivityExecutor {

    /**
     * 加载物流公司列表
     */
    void loadExpressCompanies();
}
