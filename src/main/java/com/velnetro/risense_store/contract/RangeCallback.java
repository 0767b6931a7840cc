package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Extends ActivityExecutor, so implementers must also provide that interface's methods.
 */
public interface RangeCallback extends ActivityExecutor {
    /**
     * The bounds are plain ints, and this interface does not enforce any order between start and
     * end.
     */
    void onRange(int start, int end);
}
