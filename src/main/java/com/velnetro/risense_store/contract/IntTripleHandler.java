/*
 * Requests a review page by page, size and score; it has the same signature as ThreeIntListener.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface IntTripleHandler extends ActivityExecutor {
    void loadReviewPage(int page, int size, int score);
}
