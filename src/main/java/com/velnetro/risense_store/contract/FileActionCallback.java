/*
 * Extends ActivityExecutor and reports file state changes: selection, clearing, display name, URL
 * and upload progress as a boxed Integer.
 */
package com.velnetro.risense_store.contract;

import java.io.File;
import app.frame.core.executor.ActivityExecutor;

public interface FileActionCallback extends ActivityExecutor {
    void onFileSelected(File file);            // 已选择文件
    void onFileCleared();                      // 清空文件
    void onFileName(String displayName);       // 文件名更新
    void onFileUrl(String url);                // 文件URL更新
    void onFileProgress(Integer progress);     // 上传进度更新
}
