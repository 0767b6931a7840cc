/*
 * Gets a chosen path as a String, a File, or a signal that it was cleared.
 */
package com.velnetro.risense_store.contract;

import app.frame.core.executor.ActivityExecutor;

import java.io.File;

public interface FileUploadListener extends ActivityExecutor {
    void onPathSelected(String path);
    void onCleared();
    void onFileReady(File f);
}
