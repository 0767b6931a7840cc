/*
 * Declares two suspend-style upload calls: a PUT of a raw body to a caller-supplied URL, and a
 * POST to the store server's fileDirectUpload endpoint. Both resolve to retrofit2.Response, so the
 * caller sees the HTTP status.
 */
package com.velnetro.risense_store.upload;

import com.cytaza.server.packet.store.request.system.SystemFileDirectUploadRequest;
import com.cytaza.server.packet.store.response.system.SystemFileDirectUploadResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import okhttp3.RequestBody;

public interface UploadApi {

    @PUT
    Object uploadToKodo(@Url String url, @Body RequestBody file, Continuation<? super Response<Void>> continuation);

    @POST("api/store_app/system/fileDirectUpload")
    Object fileDirectUpload(@Body SystemFileDirectUploadRequest request, Continuation<? super Response<SystemFileDirectUploadResponse>> continuation);

}
