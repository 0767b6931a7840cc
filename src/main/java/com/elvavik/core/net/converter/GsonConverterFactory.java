/*
 * Plugs Gson into Retrofit: request bodies are written as JSON by GsonRequestBodyConverter, and
 * response bodies are read back by GsonResponseBodyConverter, which also gets the ResultHandler
 * given at creation. Because the constructor is private, instances come only from Companion.create
 * or createDefault, and every converter made by one factory shares its Gson and handler.
 */
package com.elvavik.core.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.elvavik.core.http.ResultHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用与把数据解析成json
 *
 * */
public final class GsonConverterFactory extends Converter.Factory {

    /**
     * The Companion constructor is private, so this shared instance is the only one.
     */
    public static final Companion Companion = new Companion();

    private final Gson gson;
    private final ResultHandler handler;

    private GsonConverterFactory(Gson gson, ResultHandler handler) {
        this.gson = gson;
        this.handler = handler;

    }

    /**
     * Static form of Companion.createDefault, for Kotlin callers.
     */
    public static GsonConverterFactory createDefault(ResultHandler handler) {
        return Companion.createDefault(handler);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                 Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is fetched once here, when the converter is made, not on each conversion.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * 这个负责把对应的请求结果转为指定的格式，GsonResponseBodyConverter负责把回应体转为JavaBean，即泛型约束类的格式
     *
     * */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                  Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // handler may be null; the response converter checks for that before calling it.
        return new GsonResponseBodyConverter<>(gson, adapter, handler);
    }

    public static final class Companion {

        private Companion() {
        }

        public final GsonConverterFactory create(Gson gson, ResultHandler handler) {
            return new GsonConverterFactory(gson, handler);
        }

        public final GsonConverterFactory createDefault(ResultHandler handler) {
            return create(new Gson(), handler);
        }
    }
}
