/*
 * Passes back a single ok flag with a message.
 */
package com.velnetro.risense_store.contract;

public interface FlagCallback {
    void onFlag(boolean ok, String message);
}
