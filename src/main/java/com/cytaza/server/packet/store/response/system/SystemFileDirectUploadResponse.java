package com.cytaza.server.packet.store.response.system;

import com.cytaza.server.packet.store.dto.Upload;
import com.cytaza.server.packet.store.response.common.Response;

/**
 * Where to put the file (upUrl) and where it can be read afterwards (dlUrl).
 */
public class SystemFileDirectUploadResponse extends Response {
    private Upload upload;

    public Upload getUpload() {
        return upload;
    }

    public void setUpload(Upload upload) {
        this.upload = upload;
    }
}
