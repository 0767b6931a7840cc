/*
 * Extends SCallBack with a method that reports progress as a float while a result is pending.
 */
package com.velnetro.frame.repertory.remote.callback;

public interface SProgressCallback<T> extends SCallBack<T> {
    void onProgress(float currentProgress);
}
