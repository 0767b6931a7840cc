/*
 * Holds a file URL and a title and converts itself to and from JSON with Gson, matching JSON keys
 * to the field names fileUrl and title. It does not extend Request, so it is not Serializable.
 */
package com.cytaza.server.packet.store.request.iot_report;

import com.google.gson.Gson;

/**
 * @Description: 报表下载请求
 **/
public class IotReportDownloadRequest {
    /**
     * 文件路径
     */
    private String fileUrl;
    private String title;

    /**
     * Builds a new Gson on every call; keys missing from the JSON leave their fields null.
     */
    public static IotReportDownloadRequest parseJsonString(String json){
        return new Gson().fromJson(json,IotReportDownloadRequest.class);
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Under Gson's defaults, null fields are left out of the output.
     */
    public String toJsonString(){
        return new Gson().toJson(this);
    }
}
