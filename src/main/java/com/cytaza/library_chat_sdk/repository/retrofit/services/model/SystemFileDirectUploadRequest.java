package com.cytaza.library_chat_sdk.repository.retrofit.services.model;

import androidx.annotation.Keep;

/** Body of POST api/im/user/fileDirectUpload: what kind of file and its suffix. */
@Keep
public class SystemFileDirectUploadRequest {
    private String type;
    private String suffix;

    public void setType(String type) {
        this.type = type;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
