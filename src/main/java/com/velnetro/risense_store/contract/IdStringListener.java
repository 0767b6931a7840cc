package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface IdStringListener extends ActivityExecutor {
    void onIdStringPair(Long id, String name, String price);

    /**
     * Takes a boxed Long, unlike LongIdListener.emergencyStop, which takes a primitive long.
     */
    void onIdRemoved(Long id);
}
