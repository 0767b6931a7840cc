package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * Loads a page of product reviews: page number, page size and the score to filter by.
 */
public interface RangeInputCallback extends ActivityExecutor {
    /** 评价分页 */
    void loadReviewPage(int page, int size, int score);
}
