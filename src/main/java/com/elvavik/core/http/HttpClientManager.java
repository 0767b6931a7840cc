/*
 * Builds one Retrofit instance from a base URL and an ApiProvider, creates a proxy for each API
 * interface the provider lists, and caches those proxies in a static map keyed by interface class.
 * init must run before getService, because the cache stays empty until then and lookups return
 * null. The OkHttp client behind Retrofit starts from the SSL-enabled client, then adds logging,
 * 30-second timeouts, connection retry and the provider's interceptor if there is one. Both the
 * singleton and the service lookup go through the nested Companion.
 */
package com.elvavik.core.http;

import com.elvavik.core.common.https.SSLSocketClient;
import com.elvavik.core.net.converter.GsonConverterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class HttpClientManager {
    private ApiProvider apiProvider;
    private boolean loggingEnabled;
    public static final Companion companion = new Companion();
    /**
     * Filled only by init; running init again overwrites the entries for the same classes and
     * keeps all others.
     */
    private static final Map<Class<?>, Object> serviceCache = new HashMap<>();
    private static HttpClientManager instance;

    private HttpClientManager() {

    }


    private final OkHttpClient buildHttpClient() {
        Interceptor networkInterceptor = getNetworkInterceptor();
        OkHttpClient.Builder builder = SSLSocketClient.getSslSupportedHttpClient().newBuilder();
        // Added first, so the logging interceptor runs outermost and sees each request before the
        // provider's interceptor changes it.
        builder.addInterceptor(createLoggingInterceptor());
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        if (networkInterceptor != null) {
            builder.addInterceptor(networkInterceptor);
        }

        return builder.build();
    }

    private final Interceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // NONE turns output off but leaves the interceptor in the chain; BODY logs headers and
        // bodies.
        interceptor.setLevel(loggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    public static final synchronized HttpClientManager getInstance() {
        return companion.getInstance();
    }

    public static <T> T getService(Class<T> cls) {
        return companion.getService(cls);
    }

    private final Interceptor getNetworkInterceptor() {
        // Returns null when the provider has no interceptor; apiProvider is set only by init, so
        // this must not run before it.
        if (apiProvider.getNetworkInterceptor() != null) {
            return apiProvider.getNetworkInterceptor();
        }
        return null;
    }


    public void init(String baseUrl, ApiProvider apiProvider, boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
        this.apiProvider = apiProvider;
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(GsonConverterFactory.Companion.createDefault(apiProvider.getResultHandler()));
        // buildHttpClient reads loggingEnabled and apiProvider, which is why both fields are
        // assigned at the top of init.
        builder.client(buildHttpClient());
        Retrofit retrofit = builder
                .build();

        for (Class cls : apiProvider.getApiList()) {
            Object apiService = retrofit.create(cls);
            serviceCache.put(cls, apiService);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates the instance lazily without locking of its own; it is reached only through the
         * synchronized getInstance.
         */
        private final HttpClientManager getOrCreateInstance() {
            if (HttpClientManager.instance == null) {
                HttpClientManager.instance = new HttpClientManager();
            }
            return HttpClientManager.instance;
        }

        public final synchronized HttpClientManager getInstance() {
            return getOrCreateInstance();
        }

        /**
         * Unchecked cast; returns null for a class the provider did not list, or before init has
         * run.
         */
        public final <T> T getService(Class<T> cls) {
            return (T) HttpClientManager.serviceCache.get(cls);
        }
    }

}
