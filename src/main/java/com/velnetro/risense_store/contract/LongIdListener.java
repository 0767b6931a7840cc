/*
 * Takes IoT ids: the tunnel and stop methods use a primitive long, while loadIotInfo uses a boxed
 * Long.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface LongIdListener extends ActivityExecutor {
    void enterTunnel(long iotId);
    void emergencyStop(long iotId);
    void loadIotInfo(Long iotId);
}
