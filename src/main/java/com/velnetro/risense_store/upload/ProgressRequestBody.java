/*
 * Wraps another request body so every chunk it writes is counted and reported to an UploadCallback
 * under a fixed tag. writeTo sends the inner body through a ForwardingSink, built once and cached,
 * whose write hook fires onStart on the first chunk and onProgress after each one. The counters
 * are fields shared by writeTo and that sink, and the body is sent only once.
 */
package com.velnetro.risense_store.upload;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description 上传文件请求体，包装了原来的请求体，用于监听上传进度
 */
public class ProgressRequestBody<T> extends RequestBody {

    //实际的待包装请求体
    private final RequestBody body;
    //进度回调接口
    private final UploadCallback<T> callback;
    //包装完成的BufferedSink
    private BufferedSink sink;

    // 本地回调标记
    private final String tag;

    /**
     * Set after the first complete write; because isOneShot is true, any later writeTo returns at
     * once without sending anything.
     */
    private boolean written = false;
    private long bytesWritten = 0;
    private long totalBytes = 0;

    //构造函数，赋值
    public ProgressRequestBody(String tag, RequestBody body, UploadCallback<T> callback) {
        this.tag = tag;
        this.body = body;
        this.callback = callback;
    }


    //重写调用实际的请求体的contentType
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public boolean isOneShot() {
        return true;
    }

    //重写调用实际的请求体的contentLength
    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    //重写进行写入
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (written && isOneShot()) {
            return;
        }
        if (this.sink == null) {
            this.sink = Okio.buffer(wrapSink(sink));//包装
        }
        body.writeTo(this.sink);//写入
        this.sink.flush(); // 将缓冲的数据写出
        // Counters are cleared after the flush, so the next chunk through the cached sink would
        // count as a new start.
        bytesWritten = 0;
        totalBytes = 0;
        written = true;
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Zero means no chunk has been counted yet, so onStart fires before the first
                // chunk is added.
                if (bytesWritten == 0) { // start

                    callback.onStart(tag);
                }

                // The length is read lazily on the first chunk; for example, 512 of 2048 bytes
                // reports 25.0.
                if (totalBytes == 0) {
                    totalBytes = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                // 回调上传接口
                callback.onProgress(bytesWritten * 100f / totalBytes, bytesWritten, totalBytes);
            }
        };
    }
}
