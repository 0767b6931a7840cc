/*
 * Supplies API interfaces, an interceptor and a result handler for HTTP setup.
 */
package com.elvavik.core.http;

import java.util.List;

import okhttp3.Interceptor;

public interface ApiProvider {
    List<Class<?>> getApiList();

    Interceptor getNetworkInterceptor();

    ResultHandler getResultHandler();
}
