/*
 * Extends ActivityExecutor and delivers a selected file together with an associated string value.
 */
package com.velnetro.risense_store.contract;

import java.io.File;
import app.frame.core.executor.ActivityExecutor;

/**
 * 文件选择回调接口
 */
public interface FileCallback extends ActivityExecutor {

    void onFile(File img, String value);
}
