/*
 * Extends the server file body with device-side state: the file name, its local path and a status
 * code. Its parser and summary replace the inherited ones.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * 文件消息体
 */
@Keep
public class MyMessageFile extends MyMessageFileServer {

    //文件名
    protected String fileName = "";

    //文件的本地存储路径
    protected String fileLocalUrl = "";

    //文件的本地处理状态，就是前面的枚举状态
    protected int fileStatus = 0;

    /**
     * Hides the parent's static parseJsonString. MyMsgServer.getMsgBodyByType calls the parent's
     * version, so bodies built from a server message are MyMessageFileServer, not this class.
     */
    public static MyMessageFile parseJsonString(String jsonStr) {
        return new Gson().fromJson(jsonStr, MyMessageFile.class);
    }

    public String getFileLocalUrl() {
        return fileLocalUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileLocalUrl(String fileLocalUrl) {
        this.fileLocalUrl = fileLocalUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    //用于获取消息列表内部展示消息的摘要信息
    @Override
    public String getMsgAbstract() {
        // Replaces the base placeholder summary, which MyMessageFileServer does not override.
        return "[文件]";
    }
}
