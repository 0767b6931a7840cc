/*
 * Reports an action's outcome, either with its action type or as a failure.
 */
package com.velnetro.risense_store.contract;

public interface ActionCallback {
    void onActionResult(boolean success, String msg, String actionType);
    void onActionFailed(boolean success, String msg);
}
