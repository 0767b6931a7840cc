package com.velnetro.frame.repertory.remote;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * Entry of the remote framework: one instance per service class, the headers sent with every
 * call, and the server settings given by {@link #init(WebServiceInfo)}.
 */
public class WebServiceManage {

    private static final Map<String, String> DEFAULT_HEAD = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static volatile WebServiceInfo webServiceInfo;
    private static volatile Handler mainHandler;
    static final OkHttpClient CLIENT = new OkHttpClient();

    public static void init(WebServiceInfo info) {
        webServiceInfo = info;
        for (Class<?> serviceClass : info.getInterFaceClass()) {
            getService(serviceClass);
        }
    }

    /** The live map: what is put here goes with every later call. */
    public static Map<String, String> getDefaultHeadFeild() {
        return DEFAULT_HEAD;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        return (T) SERVICES.computeIfAbsent(serviceClass, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create service " + c.getName(), e);
            }
        });
    }

    static WebServiceInfo getWebServiceInfo() {
        return webServiceInfo;
    }

    static String getServerUrl() {
        String server = webServiceInfo.getServerUrl();
        return server.endsWith("/") ? server : server + "/";
    }

    /** Joins the server URL and a path given as "api/.." or "/api/.."; full URLs stay as they are. */
    static String buildUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        int start = 0;
        while (start < path.length() && path.charAt(start) == '/') {
            start++;
        }
        return getServerUrl() + path.substring(start);
    }

    static void runOnMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
