/*
 * Passes a flag and a message, so one class can implement all three similar interfaces.
 */
package com.velnetro.risense_store.contract;

public interface SingleResultCallback {
    void onSingleResult(boolean success, String message);
}
