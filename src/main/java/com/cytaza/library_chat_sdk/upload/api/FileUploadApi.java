/*
 * Declares Retrofit calls for file transfer: a JSON POST to a fixed endpoint for direct-upload
 * data, a raw-body PUT and a streamed GET, both to full caller-given URLs.
 */
package com.cytaza.library_chat_sdk.upload.api;

import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadRequest;
import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface FileUploadApi {


    @PUT
    Call<Void> uploadFile(@Url String url, @Body RequestBody requestBody);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String downloadUrl);


    @POST("/api/im/user/fileDirectUpload")
    Call<SystemFileDirectUploadResponse> requestDirectUpload(@Body SystemFileDirectUploadRequest request);

}
