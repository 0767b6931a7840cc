package com.cytaza.library_chat_sdk.repository.retrofit.services.model;

import androidx.annotation.Keep;

/** Answer of fileDirectUpload: where to PUT the bytes (upUrl) and where they can be fetched (dlUrl). */
@Keep
public class SystemFileDirectUploadResponse {
    private Upload upload;

    public Upload getUpload() {
        return upload;
    }

    @Keep
    public static class Upload {
        private String upUrl;
        private String dlUrl;

        public String getUpUrl() {
            return upUrl;
        }

        public String getDlUrl() {
            return dlUrl;
        }
    }
}
