package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Extends ActivityExecutor, so implementers also take on that interface's contract.
 */
public interface ThreeIntListener extends ActivityExecutor {
    void onIntsReported(int i1, int i2, int i3);
}
