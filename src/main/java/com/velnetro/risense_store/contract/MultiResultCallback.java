/*
 * Reports progress as a float and then results in three sizes: flag and message alone, with one
 * URL, or with video and image URLs, video and image codes, and a deleted URL.
 */
package com.velnetro.risense_store.contract;

public interface MultiResultCallback {

    void onSixFieldsResult(boolean success, String message, String videoUrl, String imageUrl, String videoCode, String imageCode, String deletedUrl);

    void onFloatProgress(float progress);

    /**
     * Its flag parameter is named addSuccess rather than success.
     */
    void onSimpleResult(boolean addSuccess, String message);

    void onPairResult(boolean success, String message, String url);

}
