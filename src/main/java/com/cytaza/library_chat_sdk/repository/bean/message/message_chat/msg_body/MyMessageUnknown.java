/*
 * Message body for a type this client cannot display. It carries only a notice text and reports
 * type -1. Its attachment and thumbnail answers mark both as needing no processing, already
 * finished and not successful, so nothing is left pending.
 */
package com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body;

import androidx.annotation.Keep;

import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.google.gson.Gson;

/**
 * 未知消息类型
 */
@Keep
public class MyMessageUnknown extends MyMessageBody {
 
    /**
     * Default notice asks the user to upgrade the client; Gson replaces it only when the JSON has
     * a text key.
     */
    private String text = "未知类型消息，请升级您的客户端";

    public static MyMessageUnknown parseJsonString(String json) {
        return new Gson().fromJson(json, MyMessageUnknown.class);
    }

    @Override
    public String getMsgAbstract() {
        return "[" + text + "]";
    }

    @Override
    public int getMsgBodyType() {
        return -1;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean isAttachmentProcessFinished(MyMessage message) {
        return true;
    }

    @Override
    public boolean isAttachmentProcessSuccess(MyMessage message) {
        return false;
    }

    @Override
    public boolean isNeedProcessAttachment(MyMessage message) {
        return false;
    }

    @Override
    public boolean isNeedProcessThumbnail(MyMessage message) {
        return false;
    }

    @Override
    public boolean isThumbnailProcessFinished(MyMessage message) {
        return true;
    }

    @Override
    public boolean isThumbnailProcessSuccess(MyMessage message) {
        return false;
    }

    public void setText(String text) {
        this.text = text;
    }
}
