/*
 * Receives two int bounds along with a name, a city name and an address.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface FieldsChangeListener extends ActivityExecutor {
    void onFieldsChanged(int from, int to, String name, String cityName, String address);
}
