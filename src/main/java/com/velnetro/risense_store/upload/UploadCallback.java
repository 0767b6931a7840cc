/*
 * Adapts Retrofit's Callback to tagged upload events: a response with a 2xx status goes to
 * onSuccess, and both transport failures and other statuses go to onError. The constructor's tag
 * travels with each event, and onStart and onProgress are left for an upload body to call.
 */
package com.velnetro.risense_store.upload;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 对请求的回调，用于获取回调结果信息
 */
public abstract class UploadCallback<T> implements Callback<T> {
    private final String tag;

    public UploadCallback(String tag) {
        this.tag = tag;
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(tag, t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response, tag);
        } else {
            // The HTTP status message becomes the Throwable's message; no cause or response body
            // is attached.
            onError(tag, new Throwable(response.message()));
        }

    }

    public abstract void onStart(String tag);

    public abstract void onSuccess(Response<T> returnT, String tag);

    public abstract void onError(String tag, Throwable throwable);

    /**
     * @param progress 上传进度百分比
     * @param done     已上传的字节大小，byte
     * @param total    总字节大小，byte
     */
    public abstract void onProgress(float progress, long done, long total);
}
