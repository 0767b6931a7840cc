/*
 * Wraps a RequestBody so that each write to the network reports upload progress to a
 * ProgressCallback. writeTo wraps the given sink once in a ForwardingSink, in which every write
 * forwards its bytes before counting them. The first write calls onStart, and every write calls
 * onProgress with a float percent of contentLength. After one complete write the body refuses
 * further writes, because isOneShot is true, and the counters are reset.
 */
package com.cytaza.library_chat_sdk.network.callback;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 带有上传进度回调的请求体封装类
 * 用于在上传过程中提供进度反馈，帮助开发者了解和控制上传过程
 * @param <T> 上传进度回调的响应数据类型
 */
public class ProgressRequestBody<T extends Object> extends RequestBody {

    private final RequestBody body;
    private final ProgressCallback<T> callback;
    private final String tag;
    /**
     * The wrapped buffered sink is created on the first writeTo and kept for later calls.
     */
    private BufferedSink sink;

    /**
     * Set after the first complete write. With isOneShot true, any later writeTo returns without
     * sending anything.
     */
    private boolean written = false; // 记录是否已经写入了数据
    private long bytesWritten = 0; // 已处理的字节数
    private long totalBytes = 0; // 总共的字节数

    /**
     * 构造方法初始化ProgressRequestBody实例
     * @param tag 请求的唯一标签
     * @param body 原始请求体，用于上传的实际数据
     * @param callback 上传进度回调接口，用于实时更新上传进度
     */
    public ProgressRequestBody(String tag,RequestBody body, ProgressCallback<T> callback) {
        this.tag = tag;
        this.body = body;
        this.callback = callback;
    }

    /**
     * 包装普通的Sink（输出流），添加进度反馈功能
     * @param sink 原始Sink，用于写入数据
     * @return 包装后的Sink，具有进度反馈功能
     */
    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // onStart fires when nothing has been counted yet, which is the first write after
                // a reset.
                if (bytesWritten == 0) {
                    // 如果是第一次调用，表示上传开始
                    callback.onStart(tag);
                }
                // 初始化总字节数
                if (totalBytes == 0) {
                    // The total is read lazily from the wrapped body the first time bytes are
                    // counted.
                    totalBytes = contentLength();
                }
                // Counted after super.write, so progress reflects only bytes already passed
                // downstream; for example, 8192 of 32768 bytes gives 25.0.
                bytesWritten += byteCount;
                // 计算上传进度
                callback.onProgress(100 * (float)bytesWritten / totalBytes, bytesWritten, totalBytes);
            }
        };
    }

    /**
     * @inheritDoc
     */
    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    /**
     * @inheritDoc
     */
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    /**
     * 判断是否为一次性请求体
     * 一次性请求体意味着请求体只能被写入一次
     * @return true 始终为true，表示这是一个一次性请求体
     */
    @Override
    public boolean isOneShot() {
        return true;
    }

    /**
     * 将请求体写入到Sink中，同时添加进度反馈功能
     * @param sink 请求体需要被写入的Sink
     * @throws IOException 如果写入过程中发生IO异常
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (written && isOneShot()) {
            // 如果已经写入了数据并且这是一次性的请求体，则不应再写入
            return;
        }
        if (this.sink == null) {
            this.sink = Okio.buffer(wrapSink(sink)); // 使用wrapSink方法包装sink
        }
        body.writeTo(this.sink);
        // The flush pushes buffered bytes through the wrapping sink, so the final progress report
        // happens before writeTo returns.
        this.sink.flush(); // 确保所有数据都被写出
        // 重置进度计算相关的状态
        bytesWritten = 0;
        // Resetting the counters makes bytesWritten 0 again, so a further write through the same
        // body would report onStart anew.
        totalBytes = 0;
        written = true; // 标记为已写入
    }
}
