/*
 * Sends JSON POST calls through the shared client in WebServiceManage and delivers each outcome to
 * WebTask callbacks on the main thread. With deduplication on, SINGLE_CALLS keys an in-flight call
 * by full URL plus body JSON; a later equal call joins the running call's task list and gets the
 * same result without a second request. finish removes the key before delivering, so a call made
 * after that starts a new request. File uploads take a separate PUT path that can report progress
 * and judges success by HTTP status alone.
 */
package com.velnetro.frame.repertory.remote;

import com.velnetro.frame.repertory.remote.callback.SProgressCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppInitializer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Base of the app's service classes. A call POSTs its request object as JSON to the server path,
 * converts the reply with the app's {@link ResultConvertor}, judges it with its
 * {@link ResultHandle}, and hands (success, message, result) to the task's callback on the main
 * thread.
 */
public abstract class BaseWebService {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.get("application/octet-stream");
    /** Calls of {@link #request} in flight, by path and body: an equal call joins the running one. */
    private static final Map<String, List<WebTask<?>>> SINGLE_CALLS = new HashMap<>();

    /**
     * Deduplicated variant: equal URL and body share one request and one result.
     */
    protected <T> WebTask<T> request(String url, Object body, Map<String, String> headers, Class<T> resultClass) {
        return send(url, body, headers, resultClass, true);
    }

    /** Like {@link #request}, but every call goes to the server, also when an equal one is running. */
    protected <T> WebTask<T> requestUnSingle(String url, Object body, Map<String, String> headers, Class<T> resultClass) {
        return send(url, body, headers, resultClass, false);
    }

    /** The server URL, ending with "/". */
    public String getServer() {
        return WebServiceManage.getServerUrl();
    }

    private <T> WebTask<T> send(String url, Object body, Map<String, String> headers, Class<T> resultClass, boolean single) {
        WebTask<T> task = new WebTask<>();
        // A null body is sent as an empty JSON object; the text also goes into the dedup key, so
        // two bodies merge only when Gson writes them identically.
        String json = body == null ? "{}" : AppInitializer.getGson().toJson(body);
        String fullUrl = WebServiceManage.buildUrl(url);
        // Headers and resultClass are not in the key, so an equal call with other headers joins
        // the first call and is served by its request.
        String key = fullUrl + "\n" + json;
        List<WebTask<?>> tasks;
        if (single) {
            // Lookup and registration happen under one lock, so two threads with the same key
            // can't both start a request.
            synchronized (SINGLE_CALLS) {
                List<WebTask<?>> running = SINGLE_CALLS.get(key);
                if (running != null) {
                    running.add(task);
                    // The joining task gets no request of its own; it is filled when the running
                    // call finishes.
                    return task;
                }
                tasks = new ArrayList<>();
                tasks.add(task);
                SINGLE_CALLS.put(key, tasks);
            }
        } else {
            // A fresh one-task list that no other call can join, so this task receives only its
            // own result.
            tasks = new ArrayList<>();
            tasks.add(task);
        }
        Request.Builder builder = new Request.Builder().url(fullUrl).post(RequestBody.create(json, JSON));
        Map<String, String> allHeaders = new HashMap<>();
        // Copied under the map's lock so changes to the default headers can't interleave with the
        // copy; the caller's headers then override defaults with the same name.
        synchronized (WebServiceManage.getDefaultHeadFeild()) {
            allHeaders.putAll(WebServiceManage.getDefaultHeadFeild());
        }
        if (headers != null) {
            allHeaders.putAll(headers);
        }
        for (Map.Entry<String, String> header : allHeaders.entrySet()) {
            // Null names and values are skipped, so a caller can drop a default header by mapping
            // its name to null.
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        WebServiceManage.CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure gives a null result, which the result handle judges below.
                finish(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                try (ResponseBody responseBody = response.body()) {
                    // string() reads the whole body into memory; try-with-resources closes the
                    // body afterwards.
                    String text = responseBody == null ? null : responseBody.string();
                    if (text != null && !text.isEmpty()) {
                        // The HTTP status is not checked; any non-empty body is converted, and an
                        // exception from the convertor leaves the result null.
                        result = WebServiceManage.getWebServiceInfo().getDefaultResultConvertor().convertor(text, resultClass);
                    }
                } catch (Exception e) {
                    result = null;
                }
                finish(result);
            }

            private void finish(T result) {
                // Everything below runs on the main thread, so the key removal and all deliveries
                // happen in one main-thread step.
                WebServiceManage.runOnMain(() -> {
                    if (single) {
                        synchronized (SINGLE_CALLS) {
                            // Removed before delivering, so a callback that issues the same call
                            // starts a new request instead of joining this finished one.
                            SINGLE_CALLS.remove(key);
                        }
                    }
                    boolean success;
                    String msg;
                    try {
                        // Success means the handle did not throw and the result is non-null; when
                        // it throws ResultException, its message is delivered and success is
                        // false.
                        msg = WebServiceManage.getWebServiceInfo().getDefaultResultHandle().handle(result);
                        success = result != null;
                    } catch (ResultCheck.ResultException e) {
                        msg = e.getMessage();
                        success = false;
                    }
                    // Every joined task gets the same result object.
                    for (WebTask<?> each : tasks) {
                        // The cast is unchecked: joined tasks may have asked for another
                        // resultClass, yet all receive the object converted with the first
                        // caller's class.
                        @SuppressWarnings("unchecked") WebTask<T> t = (WebTask<T>) each;
                        t.deliver(success, msg, result);
                    }
                });
            }
        });
        return task;
    }

    /**
     * PUTs a file to a full upload URL (or a server path). A callback that is an
     * {@link SProgressCallback} hears the part sent, 0 to 1; the result carries no data.
     */
    @SuppressWarnings("rawtypes")
    protected WebTask updateFile(String url, File file, Map<String, String> headers) {
        WebTask<Object> task = new WebTask<>();
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET;
            }

            @Override
            public long contentLength() {
                // Given up front, so the body goes out with a fixed length.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long sent = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, n);
                        sent += n;
                        // An empty file reports 1 rather than dividing by zero; otherwise, e.g.,
                        // 16384 of 65536 bytes sent gives 0.25.
                        float progress = total == 0 ? 1f : (float) sent / total;
                        // One main-thread post per buffer read; the callback is looked up when the
                        // post runs, so one set after the upload started still hears the later
                        // steps.
                        WebServiceManage.runOnMain(() -> {
                            if (task.getCallback() instanceof SProgressCallback) {
                                ((SProgressCallback<?>) task.getCallback()).onProgress(progress);
                            }
                        });
                    }
                }
            }
        };
        // buildUrl receives either a full URL or a server path; unlike send, no default headers
        // are added here.
        Request.Builder builder = new Request.Builder().url(WebServiceManage.buildUrl(url)).put(fileBody);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Header entries go in as given, without the null filter that send applies.
                builder.header(header.getKey(), header.getValue());
            }
        }
        WebServiceManage.CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WebServiceManage.runOnMain(() -> {
                    String msg;
                    try {
                        // A network failure asks the result handle for the message for a null
                        // result, as send does, and reports failure.
                        msg = WebServiceManage.getWebServiceInfo().getDefaultResultHandle().handle(null);
                    } catch (ResultCheck.ResultException ex) {
                        msg = ex.getMessage();
                    }
                    task.deliver(false, msg, null);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Success here is the HTTP status alone; the body is never read.
                boolean success = response.isSuccessful();
                String msg = response.code() + " " + response.message();
                // Closed at once, since nothing of the body is needed, which releases the
                // connection.
                response.close();
                WebServiceManage.runOnMain(() -> task.deliver(success, msg, null));
            }
        });
        return task;
    }
}
