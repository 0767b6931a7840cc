package com.cytaza.library_chat_ui.network;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.cytaza.library_chat_ui.network.service.ChatService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChatApiClient {

    /**
     * Filled when the single instance is built, and again when the address changes.
     */
    private static Map<Class<?>, Object> services = new HashMap();
    private static volatile ChatApiClient instance;
    /**
     * Read on every request by the auth interceptor, so setCredentials takes effect on the next
     * call. Empty strings are sent until then.
     */
    private static String userId = "";
    private static String token = "";
    private static String appId = "";
    /**
     * Read only while the singleton is built. setBaseUrl must run before the first getInstance;
     * later changes have no effect.
     */
    private static String baseUrl = "";
    private Retrofit retrofit;

    private ChatApiClient() {
        this.initRetrofit();
    }

    private static OkHttpClient buildHttpClient(boolean includeInterceptors) {
        OkHttpClient.Builder httpClientBuilder = (new OkHttpClient()).newBuilder();
        // A value of 0 means no overall call limit. Each phase is still bounded: 20 seconds to
        // connect, 60 seconds each for read and write.
        httpClientBuilder.callTimeout(0L, TimeUnit.SECONDS);
        httpClientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(60L, TimeUnit.SECONDS);

        if (includeInterceptors) {
            Interceptor authInterceptor = createAuthInterceptor();
            if (authInterceptor != null) {
                httpClientBuilder.addInterceptor(authInterceptor);
            }

            Interceptor extraInterceptor = createExtraInterceptor();
            if (extraInterceptor != null) {
                httpClientBuilder.addInterceptor(extraInterceptor);
            }
        }

        return httpClientBuilder.build();
    }

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static ChatApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ChatApiClient.class) {
                if (instance == null) {
                    instance = new ChatApiClient();
                }
            }
        }

        return instance;
    }

    private static Interceptor createAuthInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                // Headers are added to a copy of the request. The original request is left
                // unchanged.
                Request.Builder builder = original.newBuilder().addHeader("uid", ChatApiClient.userId).addHeader("token", ChatApiClient.token);
                Request request = builder.build();
                return chain.proceed(request);
            }
        };
    }

    private static Interceptor createExtraInterceptor() {
        // Returning null means no extra interceptor is added.
        return null;
    }

    private void initRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(buildHttpClient(true));
        this.retrofit = builder.build();
        services.put(ChatService.class, this.retrofit.create(ChatService.class));
    }

    /** A new address (ChatManager.init again) rebuilds the service of a built instance. */
    public static void setBaseUrl(String baseUrl) {
        boolean changed = !baseUrl.equals(ChatApiClient.baseUrl);
        ChatApiClient.baseUrl = baseUrl;
        if (changed && instance != null) {
            instance.initRetrofit();
        }
    }

    public ChatService getChatService() {
        return (ChatService) services.get(ChatService.class);
    }

    /**
     * Returns this so calls can be chained after getInstance.
     */
    public ChatApiClient setCredentials(String userId, String token, String appId) {
        ChatApiClient.userId = userId;
        ChatApiClient.token = token;
        ChatApiClient.appId = appId;
        return this;
    }
}
