package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Extends ActivityExecutor. timeMillis is a primitive long and is never null.
 */
public interface TimeCallback extends ActivityExecutor {
    void onTime(long timeMillis);

    /**
     * The range arrives both as strings and as int hours, and this interface does not keep the two
     * in step.
     */
    void onTimeRange(String start, String end, int startHour, int endHour);
}
