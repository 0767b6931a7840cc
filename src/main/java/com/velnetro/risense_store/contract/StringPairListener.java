package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

public interface StringPairListener extends ActivityExecutor {
    void onPairEntered(String title, String content);
    void onTextEntered(String text);
    void onPairCleared();
}
