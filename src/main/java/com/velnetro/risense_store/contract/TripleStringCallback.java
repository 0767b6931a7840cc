/*
 * Extends ActivityExecutor and passes three strings back in one call.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface TripleStringCallback extends ActivityExecutor {
    /** 回传三个字符串 */
    void onStrings(String first, String second, String third);
}
