package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Two error paths: one with a message only, one with a message and a code.
 */
public interface TaskListener extends ActivityExecutor {
    void onError(String s);

    void onFinished();

    void onErrorWithCode(String msg, String code);
}
