/*
 * Extends ActivityExecutor and receives one entered text string.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

/**
 * 文本输入回调
 */
public interface TextInputCallback extends ActivityExecutor {
    void onTextInput(String text);
}
