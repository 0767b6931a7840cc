/*
 * Retrofit download callback that writes a ResponseBody to saveDir/fileName on a new thread and
 * reports start, progress, completion and errors through abstract hooks. A transport failure goes
 * straight to onError. A response starts a thread that copies the body in 1 KB chunks, reporting
 * progress after each chunk. Completion is signalled once progress reaches 100, or after the loop
 * when the length is unknown. Streams are closed in a finally block whether the copy succeeds or
 * not.
 */
package com.cytaza.library_chat_sdk.network.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * 文件下载回调抽象类
 * 该类提供了一种统一的方式来处理文件下载过程中的各种事件，如下载开始、进度更新、下载完成和下载出错
 * 使用这个类时，需要根据具体需求实现相应的回调方法
 */
public abstract class FileDownloadCallback implements Callback<ResponseBody> {
    /**
     * These three values are fixed per download and passed back unchanged to every hook.
     */
    private final String downloadId;
    private final String saveDir;
    private final String fileName;

    /**
     * FileDownloadCallback 构造方法
     * @param downloadId 下载任务的唯一标识符
     * @param saveDir 文件保存的目录
     * @param fileName 下载后文件的名称
     */
    public FileDownloadCallback(String downloadId, String saveDir, String fileName) {
        this.downloadId = downloadId;
        this.saveDir = saveDir;
        this.fileName = fileName;
    }

    /**
     * 当下载开始时调用的回调方法
     * @param downloadId 下载任务的唯一标识符
     * @param saveDir 文件保存的目录
     * @param fileName 下载后文件的名称
     */
    public abstract void onStart(String downloadId, String saveDir, String fileName);

    /**
     * 当下载出错时调用的回调方法
     * @param downloadId 下载任务的唯一标识符
     * @param throwable 下载过程中抛出的异常或错误
     */
    public abstract void onError(String downloadId, Throwable throwable);

    /**
     * 当下载进度更新时调用的回调方法
     * @param progress 下载进度
     * @param current 当前已下载的字节数
     * @param total 文件总字节数
     */
    public abstract void onProgress(int progress, long current, long total);

    /**
     * 当下载完成时调用的回调方法
     * @param response 下载完成的文件
     * @param downloadId 下载任务的唯一标识符
     * @param saveDir 文件保存的目录
     * @param fileName 下载后文件的名称
     */
    public abstract void onDownloadComplete(File response, String downloadId, String saveDir, String fileName);

    /**
     * 调用失败时的回调处理
     * @param call 请求的调用对象
     * @param throwable 抛出的异常或错误
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        onError(downloadId, throwable);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The copy runs on a new thread, so onStart, onProgress, onDownloadComplete and any
        // onError raised while saving are all called off the Retrofit callback thread.
        new Thread(() -> saveResponse(response)).start();
    }

    /**
     * 保存响应流中的数据到文件系统
     * @param response 请求返回的响应，包含了响应体
     */
    private void saveResponse(Response<ResponseBody> response) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            onStart(downloadId, saveDir, fileName);
            // The path is built by plain concatenation; the directory must already exist for the
            // FileOutputStream to open.
            File file = new File(saveDir + File.separator + fileName);
            long currentLength = 0;
            inputStream = response.body().byteStream();
            // OkHttp returns -1 when the length is not known, which sends progress to 0 and
            // completion to the check after the loop.
            long totalLength = response.body().contentLength();
            outputStream = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int len;
            while ((len = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, len);
                currentLength += len;
                // Integer percent of the known length; for example, 2048 of 4096 bytes gives
                // 2048*100/4096 = 50.
                int progress = totalLength > 0 ? (int) ((currentLength * 100) / totalLength) : 0;
                onProgress(progress, currentLength, totalLength);
                // Fires inside the loop when the last chunk brings the count up to the full
                // length.
                if (progress >= 100) {
                    onDownloadComplete(file, downloadId, saveDir, fileName);
                }
            }
            // With no usable length, completion is only reported once the stream ends.
            if (totalLength <= 0) {
                onDownloadComplete(file, downloadId, saveDir, fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one thrown by a hook, ends the copy and is reported here
            // with the download id.
            onError(downloadId, e);
        } finally {
            // The output stream is closed before the input, and each close failure is printed on
            // its own so the other close still runs.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
