/*
 * Receives two File objects at once, named front and back.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

import java.io.File;

public interface FilePairListener extends ActivityExecutor {
    void onFilePair(File front, File back);
}
