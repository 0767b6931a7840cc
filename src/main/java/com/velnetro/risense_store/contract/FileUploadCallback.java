/*
 * Extends ActivityExecutor and signals an upload's start and finish, a ready file, and the folder,
 * store id and timestamp strings for an upload URL.
 */
package com.velnetro.risense_store.contract;

import java.io.File;
import app.frame.core.executor.ActivityExecutor;

/**
 * 文件上传业务回调
 */
public interface FileUploadCallback extends ActivityExecutor {

    void onStart();                            // 开始上传
    void onFinish();                           // 结束上传
    void onFileReady(File file);               // 文件准备好
    void onUploadUrl(String folderName, String storeId, String timestamp);
}
