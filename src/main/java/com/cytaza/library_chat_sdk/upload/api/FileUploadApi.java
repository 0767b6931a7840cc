package com.cytaza.library_chat_sdk.upload.api;

import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadRequest;
import com.cytaza.library_chat_sdk.repository.retrofit.services.model.SystemFileDirectUploadResponse;

import n.Call;
import n.b0.Body;
import n.b0.GET;
import n.b0.POST;
import n.b0.PUT;
import n.b0.Streaming;
import n.b0.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface FileUploadApi {


    /**
     * The whole target URL comes from the caller, so no base URL is applied, and the body is sent
     * unchanged.
     */
    @PUT
    Call<Void> uploadFile(@Url String url, @Body RequestBody requestBody);

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close the ResponseBody.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String downloadUrl);


    @POST("/api/im/user/fileDirectUpload")
    Call<SystemFileDirectUploadResponse> requestDirectUpload(@Body SystemFileDirectUploadRequest request);

}
