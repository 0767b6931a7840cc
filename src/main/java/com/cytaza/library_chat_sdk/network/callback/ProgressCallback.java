package com.cytaza.library_chat_sdk.network.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 进度回调抽象类
 * 用于在网络请求过程中提供进度反馈、成功响应和错误处理的机制
 */
public abstract class ProgressCallback<T> implements Callback<T> {
    /**
     * onStart and onProgress are never called here. ProgressRequestBody drives them while
     * uploading, and a and b only route to onError or onSuccess.
     */
    private final String tag; // 用于标识当前请求的唯一标签

    /**
     * 构造函数
     * 初始化请求标签
     *
     * @param tag 请求的唯一标签，用于区分不同的网络请求
     */
    public ProgressCallback(String tag) {
        // The tag is passed back unchanged in every callback. When response.isSuccessful() is false, onError
        // receives a Throwable whose message is response.message().
        this.tag = tag;
    }

    /**
     * 当网络请求开始时回调
     * 可用于显示加载动画或初始化进度条
     *
     * @param tag 请求的唯一标签
     */
    public abstract void onStart(String tag);

    /**
     * 当网络请求成功时回调
     * 可用于处理返回的数据并更新UI
     *
     * @param tResponse 服务器返回的响应对象
     * @param tag       请求的唯一标签
     */
    public abstract void onSuccess(Response<T> tResponse, String tag);

    /**
     * 当网络请求出错时回调
     * 可用于显示错误信息
     *
     * @param tag       请求的唯一标签
     * @param throwable 错误信息
     */
    public abstract void onError(String tag, Throwable throwable);

    /**
     * 当网络请求进度更新时回调
     *
     * @param progress   请求进度百分比
     * @param bytesRead  已读取的字节数
     * @param contentLength 总内容长度
     */
    public abstract void onProgress(float progress, long bytesRead, long contentLength);

    /**
     * 当网络请求失败时回调
     *
     * @param call     网络请求的调用对象
     * @param throwable 错误信息
     */
    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        // 请求失败的回调，传递请求标签和错误信息
        onError(tag, throwable);
    }

    /**
     * 当网络响应时回调
     * 处理服务器的响应结果
     *
     * @param call      网络请求的调用对象
     * @param response  请求的响应体
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // 响应结果的回调
        // 根据响应结果的状态，选择处理成功或错误的情况
        if (response.isSuccessful()) {
            // 请求成功的回调，传递响应对象和请求标签
            onSuccess(response, tag);
        } else {
            // 请求出错的回调，传递请求标签和请求错误信息
            onError(tag, new Throwable(response.message()));
        }
    }
}
