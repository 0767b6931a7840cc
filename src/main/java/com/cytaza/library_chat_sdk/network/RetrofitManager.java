/*
 * Lazily builds a single Retrofit client, with an OkHttp client that has fixed timeouts and a
 * header interceptor, and caches the FileUploadApi service it creates. The base URL and the
 * credentials live in static fields. The interceptor reads uid and token on every request, so
 * setCredentials takes effect for later requests without a rebuild. A new URL from setBaseUrl
 * rebuilds the client and service only when the instance already exists. Otherwise the URL current
 * when getInstance first builds the instance is used.
 */
package com.cytaza.library_chat_sdk.network;

import android.content.Context;

import com.cytaza.library_chat_sdk.upload.api.FileUploadApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitManager {
    /**
     * volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile RetrofitManager instance;

    /**
     * Keyed by service interface. Each initRetrofit replaces the entry, so getChatService always
     * returns the service from the latest build.
     */
    private static Map<Class<?>, Object> serviceCache = new HashMap<>();
    private Retrofit retrofit;
    private static String uid = "";
    /**
     * appId is stored, but only uid and token are added as headers.
     */
    private static String appId = "";
    private static String token = "";
    private static String baseUrl = "";

    private RetrofitManager() {
        initRetrofit();
    }

    private static OkHttpClient createOkHttpClient(boolean includeInterceptors) {

        // A call timeout of 0 means no overall limit in OkHttp. Single connects are limited to 20
        // seconds, and reads and writes to 120 seconds each.
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder();
        // 设置全局超时时间
        builder.callTimeout(0, TimeUnit.SECONDS);
        // 设置连接超时时间
        builder.connectTimeout(20, TimeUnit.SECONDS);
        // 设置读取超时时间
        builder.readTimeout(120, TimeUnit.SECONDS);
        // 设置写入超时时间
        builder.writeTimeout(120, TimeUnit.SECONDS);
        // Every caller here passes true, so the built client always carries the header
        // interceptor.
        if (includeInterceptors) {
            // 添加通用的头部拦截器
            Interceptor headerInterceptor = createHeaderInterceptor();
            if (headerInterceptor != null) {
                builder.addInterceptor(headerInterceptor);
            }
            // 添加可选的拦截器
            Interceptor optionalInterceptor = createOptionalInterceptor();
            if (optionalInterceptor != null) {
                builder.addInterceptor(optionalInterceptor);
            }
        }
        return builder.build();
    }
    public static RetrofitManager getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads from each building an
            // instance.
            synchronized (RetrofitManager.class) { // 加锁，保证线程安全
                if (instance == null) { // 再次检查，防止重复创建实例
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }
    /**
     * 创建通用的头部拦截器。
     *
     * @return 通用的头部拦截器
     */
    private static Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // addHeader appends rather than replaces. The static uid and token are read at
                // request time, not when the interceptor is created.
                Request newRequest = originalRequest.newBuilder()
                        .addHeader("uid", uid)
                        .addHeader("token", token)
                        .build();
                return chain.proceed(newRequest);
            }
        };
    }

    /**
     * 创建可选的拦截器。
     *
     * @return 可选的拦截器
     */
    private static Interceptor createOptionalInterceptor() {
        // 目前没有可选的拦截器
        return null;
    }

    /**
     * baseUrl is read here; setBaseUrl calls this again when the address changes.
     */
    private void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Uses whatever baseUrl holds at this moment; a later URL change takes effect only through
        // setBaseUrl.
        builder.baseUrl(baseUrl);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());


        builder.client(createOkHttpClient(true));
        retrofit = builder.build();
        // 注册服务，在这里添加新的 API 服务的注册

        serviceCache.put(FileUploadApi.class, retrofit.create(FileUploadApi.class));
    }
    /** A new address (ChatManager.init again) rebuilds the services of a built instance. */
    public static void setBaseUrl(String url) {
        // Passing the same URL again does not rebuild, so services already handed out stay in use.
        boolean changed = !url.equals(baseUrl);
        baseUrl = url;
        if (changed && instance != null) {
            instance.initRetrofit();
        }
    }
    public FileUploadApi getChatService() {
        return (FileUploadApi) serviceCache.get(FileUploadApi.class);
    }

    /**
     * Returns this so that the call can be chained after getInstance.
     */
    public RetrofitManager setCredentials(String newUid, String newAppId, String newToken) {
        uid = newUid;
        appId = newAppId;
        token = newToken;
        return this;
    }
}
