/*
 * Asks for work history; month and year are boxed Integers, so either can be passed as null.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface IntegerPairListener extends ActivityExecutor {
    void loadWorkHistory(Integer month, Integer year);
}
