/*
 * Accepts a view but keeps no reference to it, so it issues no requests and sends no callbacks.
 */
package com.velnetro.risense_store.presenter;

import com.velnetro.risense_store.contract.MarkerCallback;

import app.frame.core.executor.ActivityExecutor;

public class PlaceholderPresenter implements ActivityExecutor {
    public PlaceholderPresenter(MarkerCallback view) {
    }
}
