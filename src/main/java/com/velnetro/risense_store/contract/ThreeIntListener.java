/*
 * Requests a review page by page, size and score, matching IntTripleHandler.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface ThreeIntListener extends ActivityExecutor {
    void loadReviewPage(int page, int size, int score);
}
