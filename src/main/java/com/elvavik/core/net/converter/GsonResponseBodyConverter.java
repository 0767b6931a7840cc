/*
 * Reads the whole response body into a string once, parses it as ResponseJson for the result code
 * and message, then parses the same string again with the target type's adapter.
 */
package com.elvavik.core.net.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.elvavik.core.common.retrofit.response.ResponseJson;
import com.elvavik.core.http.ResultHandler;
import com.elvavik.core.net.error.ApiException;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final ResultHandler handler;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, ResultHandler handler) {
        this.gson = gson;
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // A response body can be read only once, so it is kept as a string for both parses; the
        // finally block closes it on every path.
        String json = value.string();
        try {

            ResponseJson resultJson = gson.fromJson(json, ResponseJson.class);

            // The handler sees every parsed envelope, including non-zero codes, before any
            // exception is thrown.
            if (handler != null)
                handler.handler(resultJson);

            // A non-zero code with a message still returns the parsed object; only a non-zero code
            // with an empty or null message throws. Example: code 1 with message "x" returns
            // normally, code 1 with "" throws ApiException.
            if (resultJson.getCode() != 0) {
                if (!TextUtils.isEmpty(resultJson.getMsg())) {
                    return adapter.read(gson.newJsonReader(new StringReader(json)));
                } else {
                    throw new ApiException(resultJson.getCode(), "服务器无法连接,请检查网络...");
                }
            } else {
                return adapter.read(gson.newJsonReader(new StringReader(json)));
            }

        } finally {
            value.close();
        }
    }
}
