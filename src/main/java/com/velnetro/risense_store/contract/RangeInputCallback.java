package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Extends ActivityExecutor. min, max and step are plain ints, and this interface enforces no
 * ordering between them or sign on step.
 */
public interface RangeInputCallback extends ActivityExecutor {
    /** 输入范围变化 */
    void onRangeInput(int min, int max, int step);
}
