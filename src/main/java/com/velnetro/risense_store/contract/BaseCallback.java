package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * 基础回调接口 - 仅包含ActivityExecutor依赖，无其他方法
 */
public interface BaseCallback extends ActivityExecutor {
}
